/*
 * Runs camera start and stop on a worker HandlerThread that is created anew on each resume.
 * onResume starts the thread and posts startCamera. onPause posts stopCamera, which drops pending
 * posts and quits the looper, and then blocks in join until the worker ends. Subclasses override
 * both hooks and must call super.stopCamera so the thread can finish.
 */
package com.veldenia.video;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.fragment.app.Fragment;

public abstract class CameraBaseFragment extends Fragment
{

	protected Handler _workerHandler;
	protected HandlerThread _workerThread;

	protected void asyncStartCamera()
	{
		try
		{
			_workerThread = new HandlerThread(getClass().getSimpleName() + "Worker");
			_workerThread.start();
			_workerHandler = new Handler(_workerThread.getLooper());
			_workerHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					startCamera();
				}
			});
		} catch (final Exception ex)
		{
			new AlertDialog.Builder(getActivity())
					.setTitle(ex.getClass().getSimpleName())
					.setMessage(ex.getMessage())
					.setPositiveButton(android.R.string.ok, null)
					.create().show();
		}
	}

	protected void asyncStopCamera()
	{
		_workerHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				stopCamera();
			}
		});
	}

	@Override
	public void onPause()
	{
		super.onPause();
		asyncStopCamera();
		try
		{
			// join returns only after stopCamera has quit the looper; an interrupt is ignored.
			_workerThread.join();
		} catch (InterruptedException e)
		{
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		asyncStartCamera();
	}

	protected void startCamera()
	{
	}

	protected void stopCamera()
	{
		_workerHandler.removeCallbacksAndMessages(null);
		_workerHandler.getLooper().quit();
	}

}
