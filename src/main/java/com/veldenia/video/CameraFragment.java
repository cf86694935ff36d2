/*
 * Shows a legacy Camera API preview on top of CameraBaseFragment's worker thread. On the worker,
 * startCamera checks the camera permission, opens and configures the camera through CameraFactory,
 * registers one reusable preview buffer and starts the preview. It then posts setupViews to the UI
 * thread, which attaches the camera to the CameraPreview view and resizes that view to the
 * preview's aspect ratio. stopCamera releases the camera and nulls the fields that setupViews and
 * onPreviewFrame check.
 */
package com.veldenia.video;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.veldenia.vvutils.R;

@SuppressWarnings("deprecation")
public class CameraFragment extends CameraBaseFragment implements Camera.PreviewCallback
{

	private static final int DEFAULT_HEIGHT = 480;
	private static final int DEFAULT_WIDTH = 720;
	private static final int DEFAULT_CAMERA_FACING = Camera.CameraInfo.CAMERA_FACING_FRONT;

	/** Buffer handed to the camera for preview frame callbacks. */
	protected byte[] _previewBuffer;

	protected CameraPreview _preview;
	protected CameraFactory.CameraInstance _camera;
	protected Camera.Parameters _params;

	protected int _cameraFacing = DEFAULT_CAMERA_FACING;

	private static final String PERMS[] = {
					Manifest.permission.CAMERA
	};

	@Override
	protected void asyncStopCamera()
	{
		// Detaching the view first means it no longer refers to the camera that stopCamera is
		// about to release.
		_preview.setCamera(null, null);
		super.asyncStopCamera();
	}

	protected Matrix getCameraOverlayMatrix()
	{
		Camera.Size previewSize = getOrientedSize();
		ViewGroup.LayoutParams params = getCameraLayoutParams();
		Matrix matrix = new Matrix();
		float scaleX = ((float) params.width) / previewSize.width;
		float scaleY = ((float) params.height) / previewSize.height;
		// Mirrors horizontally. If the view is 720 wide over a 480-wide oriented preview, scaleX
		// is 1.5, so after the shift x=0 maps to 720 and x=480 maps to 0.
		matrix.setScale(-scaleX, scaleY);
		matrix.postTranslate(params.width, 0);
		return matrix;
	}

	int[] getPermissionGrantResults(String[] permissions)
	{
		int[] granted = new int[permissions.length];
		for (int i=0; i< permissions.length; i++)
			granted[i] = ContextCompat.checkSelfPermission(getActivity(), permissions[i]);
		return granted;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// super.onResume has already posted startCamera, but setupViews reaches the UI thread only
		// through a later post, so _preview is set before it is used.
		_preview = (CameraPreview) getView().findViewById(R.id.camera_view);
	}

	protected void setupViews()
	{
		_preview.setCamera(_camera.camera, _camera.info);

		// Example: an oriented 480x720 preview in a 1080x1920 view gives width
		// round(1920*0.667)=1280, which exceeds 1080. The result is therefore 1080 wide by
		// round(1080/0.667)=1620 high.
		ViewGroup.LayoutParams layout = CameraFactory.makeAspectRatioParams(getOrientedSize(),
						_preview.getWidth(), _preview.getHeight());
		_preview.getLayoutParams().height = layout.height;
		_preview.getLayoutParams().width = layout.width;
	}

	public int getCameraFacing() {
		return _cameraFacing;
	}

	protected ViewGroup.LayoutParams getCameraLayoutParams()
	{
		return _preview.getLayoutParams();
	}

	protected Camera.Size getOrientedSize()
	{
		return CameraFactory.getOrientedPreviewSize(getActivity(), _camera.camera);
	}

	boolean hasPermissions(int[] grantResults) {
		boolean granted = true;
		for ( int grantResult : grantResults) {
			// Every result must be granted; an empty array yields true.
			granted &= grantResult == PackageManager.PERMISSION_GRANTED;
		}
		return granted;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_camera, container, false);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		// hand the buffer back to the camera for the next frame
		if (_camera != null)
			_camera.camera.addCallbackBuffer(_previewBuffer);
	}

	@Override
	protected void startCamera()
	{
		int[] permsGranted = getPermissionGrantResults(PERMS);
		if ( hasPermissions(permsGranted) ) {
			try {
				super.startCamera();
				// Asks for 720x480; CameraFactory picks the nearest supported preview size. With
				// no camera of that facing, _camera.camera is null, the following calls throw, and
				// the catch below shows the dialog.
				_camera = CameraFactory.getCameraInstance(getActivity(), getCameraFacing(), DEFAULT_WIDTH, DEFAULT_HEIGHT);
				// Sized from the final preview size and format, e.g. NV21 at 640x480 with 12 bits
				// per pixel gives 460800 bytes.
				_previewBuffer = CameraFactory.makePreviewCallbackBuffer(_camera.camera);
				_camera.camera.addCallbackBuffer(_previewBuffer);
				_camera.camera.setPreviewCallbackWithBuffer(this);
				_camera.camera.startPreview();
				_params = _camera.camera.getParameters();
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The null check skips view setup if stopCamera ran on the worker before
						// this post was handled.
						if (_camera != null)
							setupViews();
					}
				});
			} catch (final RuntimeException ex) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new AlertDialog.Builder(getActivity())
										.setTitle(ex.getClass().getSimpleName())
										.setMessage(ex.getMessage())
										.setPositiveButton(android.R.string.ok, null)
										.create().show();
					}
				});
			}
		} else {
			// request permissions
			ActivityCompat.requestPermissions(getActivity(), PERMS, 0);
		}
	}

	@Override
	protected void stopCamera()
	{
		if (_camera != null)
		{
			if (_camera.camera != null)
			{
				// The preview is stopped before release so the camera is no longer drawing when it
				// is freed.
				_camera.camera.stopPreview();
				_camera.camera.release();
			}
			_camera = null;
			_params = null;
			_previewBuffer = null;
		}
		// Called last because it quits the looper of the worker thread this method is running on.
		super.stopCamera();
	}

}
