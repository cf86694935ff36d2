package com.veldenia.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.view.Gravity;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.veldenia.util.OrientationHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraFactory
{
	private static Logger logger = LoggerFactory.getLogger(CameraFactory.class);

	/** This class simply bundles the camera and information needed to correctly display it. */
	public static class CameraInstance
	{
		public Camera camera;
		public Camera.CameraInfo info;
		public int displayRotation;
		public int imageRotation;
	}

	public static CameraInstance getCameraInstance(Context context)
	{
		return getCameraInstance(context, Camera.CameraInfo.CAMERA_FACING_FRONT, 0, 0);
	}

	/**
	 * Finds the size in the list nearest to the requested width and height.
	 */
	protected static Size getNearestSize(int width, int height, List<Size> sizes)
	{
		// Throws on an empty list. A size replaces the current best only if it is at least as
		// close in both width and height. When no size is closer in both, the first entry stays.
		Size best = sizes.get(0);
		for (Size size : sizes)
			if (Math.abs(size.width - width) <= Math.abs(best.width - width)
					&& Math.abs(size.height - height) <= Math.abs(best.height - height))
				best = size;
		return best;
	}

	/**
	 * Returns the preview size, with width and height swapped in portrait orientations.
	 */
	public static Size getOrientedPreviewSize(Context context, Camera camera)
	{
		int orientation = OrientationHelper.getScreenOrientation(context);
		Size size = camera.getParameters().getPreviewSize();
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
				orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
			return camera.new Size(size.height, size.width);
		}
		return size;
	}

	/**
	 * Converts the display's Surface.ROTATION_* constant to degrees; unknown values count as 0.
	 */
	protected static int getRotationDegrees(Context context)
	{
		int rotation = 0;
		switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation())
		{
		case Surface.ROTATION_90:
			rotation = 90;
			break;
		case Surface.ROTATION_180:
			rotation = 180;
			break;
		case Surface.ROTATION_270:
			rotation = 270;
			break;
		}
		return rotation;
	}

	/** Retrieves the layout parameters to position the preview inside its parent view. */
	public static ViewGroup.LayoutParams makeAspectRatioParams(Camera.Size cameraSize, int containerWidth, int containerHeight)
	{
		// Fits the preview inside the container while keeping its aspect ratio. A 640x480 camera
		// in a 1000x600 container gives width 800, which fits, so the result is 800x600.
		double aspectRatio = ((float) cameraSize.width) / cameraSize.height;
		int width = (int) Math.round(containerHeight * aspectRatio);
		int height = (int) Math.round(containerWidth / aspectRatio);
		if (width <= containerWidth)
			height = containerHeight;
		else
			width = containerWidth;
		return new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
	}

	/**
	 * Allocates a buffer large enough for one preview frame. These buffers are required for camera
	 * preview callbacks to work.
	 */
	public static byte[] makePreviewCallbackBuffer(Camera camera)
	{
		Camera.Parameters params = camera.getParameters();
		Size size = params.getPreviewSize();
		// NV21 uses 12 bits per pixel, giving 1.5 bytes. A 640x480 preview therefore needs 460800
		// bytes.
		float bytesPerPixel = ((float) (ImageFormat.getBitsPerPixel(params.getPreviewFormat()))) / 8;
		return new byte[(int) (size.width * size.height * bytesPerPixel)];
	}

	public static CameraInstance getCameraInstance(Context context, int requestedWidth, int requestedHeight)
	{
		return getCameraInstance(context, Camera.CameraInfo.CAMERA_FACING_FRONT, requestedWidth, requestedHeight);
	}

	/** Retrieves an instance of the camera. Its camera is null if none with the requested facing exists.<br>
	 @param requestedWidth Desired preview width. Actual size will be the closest match.
	 @param requestedHeight Desired preview height. Actual PREVIEW size will be the closest match. */
	public static CameraInstance getCameraInstance(Context context, int requestedFacing, int requestedWidth, int requestedHeight)
	{
		CameraInstance cameraInst = new CameraInstance();
		cameraInst.info = new Camera.CameraInfo();
		// With zero cameras or no camera of the requested facing, the returned instance has a null
		// camera.
		int cameraId = 0, cameras = Camera.getNumberOfCameras();
		int defaultRotation = getRotationDegrees(context);
		for (cameraId = 0; cameraId < cameras; cameraId++)
		{
			Camera.getCameraInfo(cameraId, cameraInst.info);
			if (cameraInst.info.facing != requestedFacing)
				continue;
			// found our camera
			try
			{
				cameraInst.camera = Camera.open(cameraId);
				if (requestedFacing == Camera.CameraInfo.CAMERA_FACING_FRONT)
				{
					// camera input is always MIRRORED for front cameras
					cameraInst.imageRotation = (cameraInst.info.orientation + defaultRotation) % 360;
					// The display rotation is the inverse of the image rotation to undo the
					// mirroring. An image rotation of 90 gives a display rotation of 270.
					cameraInst.displayRotation = (360 - cameraInst.imageRotation) % 360;
				} else
				{
					cameraInst.displayRotation = (cameraInst.info.orientation - defaultRotation + 360) % 360;
					cameraInst.imageRotation = cameraInst.displayRotation;
				}
				Camera.Parameters params = cameraInst.camera.getParameters();
				if (requestedWidth > 0 && requestedHeight > 0)
				{
					Size neo = getNearestSize(requestedWidth, requestedHeight, params.getSupportedPreviewSizes());
					logger.debug("nearest supported size to ({}x{}) is ({}x{})", requestedWidth, requestedHeight, neo.width, neo.height);
					params.setPreviewSize(neo.width, neo.height);
				}
				params.setPictureFormat(ImageFormat.JPEG);
				params.setPreviewFormat(ImageFormat.NV21);
				params.setJpegQuality(100);
				params.setRotation(cameraInst.imageRotation);
				// Parameters are set before the display orientation; they are read back afterwards
				// so the log shows what the driver accepted.
				cameraInst.camera.setParameters(params);
				cameraInst.camera.setDisplayOrientation(cameraInst.displayRotation);
				params = cameraInst.camera.getParameters();
				logger.debug("new values: rate = {}, quality = {}, pictureFormat = {}, previewFormat = {}", params.getPreviewFrameRate(), params.getJpegQuality(), params.getPictureFormat(),
						params.getPreviewFormat());
			} catch (RuntimeException e)
			{
				// Camera could not be opened or configured
				logger.error("Camera failed to open: {}", e.getLocalizedMessage());
				// Releases a camera that was already opened so it is not held after the exception
				// is rethrown.
				if (cameraInst.camera != null)
					cameraInst.camera.release();
				throw e;
			}
			break; // stop at the first camera with the requested facing
		}
		return cameraInst;
	}

	/**
	 * Any value other than front maps to front, so back toggles to front and front to back.
	 */
	public static int getOppositeFacing( int curFacing )
	{
		if (curFacing != Camera.CameraInfo.CAMERA_FACING_FRONT )
			return Camera.CameraInfo.CAMERA_FACING_FRONT;
		else
			return Camera.CameraInfo.CAMERA_FACING_BACK;
	}
}
