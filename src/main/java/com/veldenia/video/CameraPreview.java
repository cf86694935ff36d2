/*
 * A FrameLayout that hosts a SurfaceView for a legacy Camera preview and sizes it to keep the
 * camera's aspect ratio. setCamera records the camera and its preview size and marks the size
 * dirty. setPreviewDisplay binds the camera to the surface holder, and the next surfaceChanged
 * resizes the SurfaceView and notifies the listener once. The camera may be attached before or
 * after the surface exists, because setCamera and surfaceCreated both call setPreviewDisplay.
 */
package com.veldenia.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.veldenia.util.OrientationHelper;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("deprecation")
public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback
{
	protected class CameraSurfaceView extends SurfaceView
	{
		public CameraSurfaceView(Context context)
		{
			super(context);
		}

		/**
		 * Fits the largest rectangle of the camera's aspect ratio inside width by height. Example:
		 * in landscape a 720x480 camera in 1920x1080 has ratio 1.5, so optimalW is 1620, which
		 * fits, giving 1620x1080. In portrait the camera dimensions swap first.
		 */
		public void sizePreviewToFit(int width, int height)
		{
			// CENTER places the surface in the middle of the FrameLayout; the zero sizes are
			// replaced below.
			LayoutParams layout = new LayoutParams(0, 0, Gravity.CENTER);
			double aspectRatio;
			int cameraWidth;
			int cameraHeight;
			int orientation = OrientationHelper.getScreenOrientation(getContext());
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
					orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
				cameraWidth = mCameraSize.height;
				cameraHeight = mCameraSize.width;
			} else {
				cameraWidth = mCameraSize.width;
				cameraHeight = mCameraSize.height;
			}
			aspectRatio = ((float) cameraWidth) / cameraHeight;
			// fit the full height if the resulting width fits, otherwise the full width
			int optimalW = (int) Math.round(height * aspectRatio);
			int optimalH = (int) Math.round(width / aspectRatio);
			if (optimalW <= width) {
				layout.width = optimalW;
				layout.height = height;
			} else {
				layout.width = width;
				layout.height = optimalH;
			}
			logger.debug("sizing to {}x{}", width, height);
			logger.debug("camera    {}x{} ({})", mCameraSize.width, mCameraSize.height, (float) mCameraSize.width / mCameraSize.height);
			logger.debug("preview   {}x{} ({})", cameraWidth, cameraHeight, (float) aspectRatio);
			logger.debug("surface   {}x{} ({})", layout.width, layout.height, (float) layout.width / layout.height);
			setLayoutParams(layout);
			requestLayout();
		}
	}
	public interface CameraPreviewListener
	{
		public void onPreviewReady();
	}

	protected Camera mCamera;
	protected CameraInfo mCameraInfo;
	/**
	 * Set by setCamera and cleared by the next surfaceChanged, so resizing and onPreviewReady
	 * happen once per attached camera.
	 */
	protected boolean sizeDirty = false;
	public CameraPreviewListener _listener;

	protected CameraSurfaceView mSurfaceView;
	protected SurfaceHolder mHolder;
	protected Size mCameraSize;

	private Logger logger = LoggerFactory.getLogger(getClass());

	public CameraPreview(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mSurfaceView = new CameraSurfaceView(context);
		addView(mSurfaceView);
		mHolder = mSurfaceView.getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public Camera getCamera()
	{
		return mCamera;
	}

	public CameraInfo getCameraInfo() {
		return mCameraInfo;
	}

	public void setCamera(Camera camera, CameraInfo cameraInfo)
	{
		mCamera = camera;
		mCameraInfo = cameraInfo;
		if (mCamera != null)
		{
			// The preview size is captured now, so later parameter changes are not reflected in
			// the sizing.
			mCameraSize = mCamera.getParameters().getPreviewSize();
			sizeDirty = true;
		}
		// With a null camera, setPreviewDisplay does nothing and mCameraSize keeps its previous
		// value.
		setPreviewDisplay();
	}

	public void setCameraPreviewListener(CameraPreviewListener listener)
	{
		_listener = listener;
	}

	protected void setPreviewDisplay()
	{
		try
		{
			if (mCamera != null && mHolder != null)
			{
				mCamera.setPreviewDisplay(mHolder);
				// The width is 0 before the first layout pass; sizing then waits for
				// surfaceChanged.
				if (mSurfaceView.getWidth() > 0)
				{
					mSurfaceView.sizePreviewToFit(mSurfaceView.getWidth(), mSurfaceView.getHeight());
				}
			}
		} catch (IOException e)
		{
			logger.error("IOException caused by setPreviewDisplay()", e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		if (mCamera == null)
			return;
		// If your preview can change or rotate, take care of those events here.
		if (sizeDirty) {
			sizeDirty = false;
			mSurfaceView.sizePreviewToFit(w, h);
			if (_listener != null)
				_listener.onPreviewReady();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		setPreviewDisplay();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Only the preview is stopped here; the camera itself is not released by this view.
		if (mCamera != null)
			mCamera.stopPreview();
	}

}
