/*
 * Sets up a camera2 preview through a chain of asynchronous callbacks that all share one mutable
 * CameraInstance. getCameraInfo picks a camera id and computes its image rotation, and openCamera
 * opens that id. onOpened then creates a capture session over the instance's surfaces, and
 * onConfigured starts a repeating preview request aimed at the same surfaces. getCameraInfo must
 * run first, and surfaces and cameraHandler must be filled before openCamera, because each later
 * step reads them from the instance. CameraAccessException is rethrown as RuntimeException.
 */
package com.veldenia.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.veldenia.util.OrientationHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Factory
{
	/**
	 * The logger is named after CameraFactory, so messages from both factories appear under one
	 * logger name.
	 */
	private static Logger logger = LoggerFactory.getLogger(CameraFactory.class);

	/**
	 * Filled in stages. getCameraInfo sets cameraManager, cameraCharacteristics,
	 * streamConfigurationMap, cameraId and imageRotation. onOpened sets camera, and onConfigured
	 * sets captureSession. surfaces and cameraHandler are only read here, so the caller supplies
	 * them.
	 */
	public static class CameraInstance {
		public CameraDevice camera;
		public String cameraId;
		public CameraManager cameraManager;
		public CameraCharacteristics cameraCharacteristics;
		public StreamConfigurationMap streamConfigurationMap;
		public CameraCaptureSession captureSession;
		public List<Surface> surfaces = new ArrayList<>();
		public Handler cameraHandler;
		public int imageRotation;
	}

	protected static void createCameraCaptureRequest(CameraInstance cameraInstance) {
		try {
			// The targets come from the same surfaces list that configured the session, so that
			// list should not change between session creation and this request.
			CaptureRequest.Builder cameraRequestBuilder = cameraInstance.camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
			for ( Surface s : cameraInstance.surfaces )
				cameraRequestBuilder.addTarget(s);
			// Continuous-picture autofocus under auto control mode. As a repeating request, it
			// keeps being issued on cameraHandler until the session stops it.
			cameraRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
			cameraRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
			cameraInstance.captureSession.setRepeatingRequest(cameraRequestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
				@Override
				public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
				}

				@Override
				public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
				}
			}, cameraInstance.cameraHandler);
		} catch (CameraAccessException e) {
			throw new RuntimeException(e);
		}
	}

	protected static void createCameraCaptureSession(final CameraInstance cameraInstance) {
		try {
			cameraInstance.camera.createCaptureSession(cameraInstance.surfaces, new CameraCaptureSession.StateCallback() {
				@Override
				public void onConfigured(@NonNull CameraCaptureSession session) {
					// The session is stored before building the request because
					// createCameraCaptureRequest reads captureSession from the instance.
					cameraInstance.captureSession = session;
					createCameraCaptureRequest(cameraInstance);
				}

				@Override
				public void onConfigureFailed(@NonNull CameraCaptureSession session) {
				}
			}, cameraInstance.cameraHandler);
		} catch (CameraAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void getCameraInfo(CameraInstance cameraInstance, Context context) {
		getCameraInfo(cameraInstance, context, CameraCharacteristics.LENS_FACING_FRONT);
	}

	protected static int getImageRotation(CameraCharacteristics cameraCharacteristics, int rotationDegrees) {

		// Example: sensor 270 with display rotation 90 gives (270+90)%360 = 0 for a front lens and
		// (270-90+360)%360 = 180 otherwise. The +360 keeps the back-lens case non-negative, e.g.
		// sensor 90 with rotation 270 gives 180 rather than -180.
		int imageRotation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
		if ( cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT )
			return ( imageRotation + rotationDegrees ) % 360;

		return ( imageRotation - rotationDegrees + 360 ) % 360;
	}

	public static Size getOrientedSize(Context context, Size size) {

		int orientation = OrientationHelper.getScreenOrientation(context);
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
				orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
			// In portrait a 1280x720 size becomes 720x1280; every other orientation returns the
			// size unchanged.
			return new Size(size.getHeight(), size.getWidth());
		}
		return size;
	}

	public static void openCamera(CameraInstance cameraInstance) {
		try {
			cameraInstance.cameraManager.openCamera(cameraInstance.cameraId, new CameraDevice.StateCallback() {
				@Override
				public void onOpened(@NonNull CameraDevice cameraDevice) {
					// The device is stored before the session is created because
					// createCameraCaptureSession reads cameraInstance.camera.
					cameraInstance.camera = cameraDevice;
					Camera2Factory.createCameraCaptureSession(cameraInstance);
				}

				@Override
				public void onDisconnected(@NonNull CameraDevice cameraDevice) {
					// On disconnect or error the device is closed and no reopen is attempted.
					if ( cameraInstance != null )
						cameraDevice.close();
				}

				@Override
				public void onError(@NonNull CameraDevice cameraDevice, int i) {
					if ( cameraInstance != null )
						cameraDevice.close();
				}
			}, cameraInstance.cameraHandler);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (CameraAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void getCameraInfo(CameraInstance cameraInstance, Context context, int facing) {
		// The manager is kept on the instance because openCamera later opens the chosen id through
		// it.
		cameraInstance.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		CameraManager cameraManager = cameraInstance.cameraManager;
		try {
			// cameraCharacteristics is overwritten for every id examined. If nothing matches, it
			// describes the last camera listed while cameraId is left unchanged.
			for (String cameraId : cameraManager.getCameraIdList()) {
				cameraInstance.cameraCharacteristics = cameraInstance.cameraManager.getCameraCharacteristics(cameraId);
				if (cameraInstance.cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) != facing) {
					continue;
				}
				cameraInstance.streamConfigurationMap = cameraInstance.cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
				if (cameraInstance.streamConfigurationMap == null) {
					continue;
				}
				// first camera with the requested facing and a stream configuration map
				cameraInstance.cameraId = cameraId;
				// The rotation uses the display rotation at lookup time and is not recomputed if
				// the display turns later.
				cameraInstance.imageRotation = getImageRotation(cameraInstance.cameraCharacteristics, OrientationHelper.getRotationDegrees(context));
				break;
			}
		} catch (CameraAccessException e ) {
			logger.error("Camera failed to open: {}", e.getLocalizedMessage());
			throw new RuntimeException(e);
		}
	}

}
