package com.qualevik.sdk.face;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the front camera's preview and hands its NV21 frames, in reusable buffers, to a callback.
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private static final int BUFFER_COUNT = 3;

    private Camera camera;
    private Camera.PreviewCallback frameCallback;
    private int degreesToRotate;
    private boolean surfaceReady;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Opens the front camera (or the first one) with the given preview size and starts the preview. */
    public synchronized void start(Activity activity, int width, int height) {
        if (camera != null) {
            return;
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        camera = Camera.open(cameraId);
        if (camera == null) {
            return;
        }
        Camera.getCameraInfo(cameraId, info);
        degreesToRotate = rotationFor(activity, info);
        camera.setDisplayOrientation(degreesToRotate);

        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);

        int bufferSize = width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
        for (int i = 0; i < BUFFER_COUNT; i++) {
            camera.addCallbackBuffer(new byte[bufferSize]);
        }
        camera.setPreviewCallbackWithBuffer((data, cam) -> {
            Camera.PreviewCallback callback = frameCallback;
            if (callback != null) {
                callback.onPreviewFrame(data, cam);
            }
        });
        if (surfaceReady) {
            attachSurface();
        }
        if (camera == null) {
            return;
        }
        camera.startPreview();
    }

    private static int rotationFor(Activity activity, Camera.CameraInfo info) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setPreviewFrameCallbackWithBuffer(Camera.PreviewCallback callback) {
        this.frameCallback = callback;
    }

    /** Gives a frame buffer back to the camera for reuse. */
    public synchronized void addPreviewFrameBuffer(byte[] buffer) {
        if (camera != null) {
            camera.addCallbackBuffer(buffer);
        }
    }

    /** Degrees the frames must turn clockwise to be shown upright. */
    public int getDegreesToRotate() {
        return degreesToRotate;
    }

    public Camera getCamera() {
        return camera;
    }

    private void attachSurface() {
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            attachSurface();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
