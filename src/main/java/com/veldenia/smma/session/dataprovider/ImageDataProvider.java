package com.veldenia.smma.session.dataprovider;

import android.content.Context;
import android.hardware.Camera;

import com.veldenia.smma.ImageDescriptor;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.executors.ResourceExecutor;
import com.veldenia.smma.smma;
import com.veldenia.video.CameraPreview;

import java.util.concurrent.Executor;

/**
 * Face data: opens the front camera into the preview on the foreground executor and hands each
 * preview frame, as an image container, to the listeners from its own worker.
 */
@SuppressWarnings("deprecation")
public class ImageDataProvider extends RecognizerDataProvider {

    private final Context context;
    private final CameraPreview cameraPreview;
    private final Executor foregroundExecutor;
    private final ResourceExecutor executor;
    private Camera camera;
    private ImageDescriptor descriptor;

    public ImageDataProvider(Context context, CameraPreview cameraPreview, Executor foregroundExecutor, ResourceExecutor executor) {
        this.context = context;
        this.cameraPreview = cameraPreview;
        this.foregroundExecutor = foregroundExecutor;
        this.executor = executor;
    }

    @Override
    public int getMode() {
        return 2;
    }

    @Override
    public void start() {
        executor.initialize();
        foregroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                openCamera();
            }
        });
    }

    private void openCamera() {
        try {
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            Camera.getCameraInfo(cameraId, info);
            camera = Camera.open(cameraId);
            if (cameraPreview != null) {
                cameraPreview.setCamera(camera, info);
            }
            descriptor = SmmaParams.makeImageDescriptor(camera, info.orientation);
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(final byte[] data, Camera cam) {
                    final long timestamp = System.currentTimeMillis();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            notifyListeners(getMode(), smma.makeImageContainer(timestamp, data, descriptor));
                        }
                    });
                }
            });
            camera.startPreview();
            notifyReady();
        } catch (RuntimeException e) {
            _available = false;
            notifyErrored(DataProviderError.UNAVAILABLE);
        }
    }

    @Override
    public void stop() {
        foregroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
                executor.shutDown();
                notifyReleased();
            }
        });
    }

    public Camera getCamera() {
        return camera;
    }
}
