/*
 * Shows frames from ImageContainer objects, copying each frame's bytes into one reused buffer and
 * drawing them on the main thread. setImageContainer fills previewBuffer under the view's lock and
 * posts message 0 to a main-looper handler. handleMessage then copies the buffer into previewBmp
 * under the same lock and shows a copy, mirrored when previewMatrix is set. The buffer and the
 * bitmap are sized from the first container only.
 */
package com.veldenia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldenia.smma.ImageContainer;
import com.veldenia.smma.ImageDescriptor;

import java.nio.ByteBuffer;

public class ImageContainerView extends AppCompatImageView implements Handler.Callback {

	/**
	 * Four bytes per pixel, matching ARGB_8888.
	 */
	static final int numPreviewChannels = 4;

	protected Bitmap previewBmp;
	protected ByteBuffer previewBuffer;
	protected byte [] previewBytes;
	protected Matrix previewMatrix;

	protected Handler previewHandler = new Handler(Looper.getMainLooper(), this);

	public ImageContainerView(Context context) {
		this(context, null);
	}

	public ImageContainerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected static Matrix makeMirrorMatrix() {
		Matrix m = new Matrix();
		m.preScale(-1, 1);
		return m;
	}

	void allocPreviewBuffer(int cols, int rows) {
		// mark() records position 0, so each reset() rewinds the buffer to its start. Example: a
		// 640x480 frame needs 640*480*4 = 1,228,800 bytes.
		previewBuffer = ByteBuffer.allocate(cols * rows * numPreviewChannels);
		previewBuffer.mark();
		previewBytes = previewBuffer.array();
		previewBmp = Bitmap.createBitmap(cols, rows, Bitmap.Config.ARGB_8888);
	}


	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case 0:
				// The copy reads from position 0 and the buffer is rewound for the next frame. The
				// same buffer is written by setImageContainer under the same lock.
				synchronized (this) {
					previewBmp.copyPixelsFromBuffer(previewBuffer);
					previewBuffer.reset();
				}
				// A new bitmap is made for each frame, drawn through previewMatrix, and filtering
				// is on only when a matrix is given.
				setImageBitmap(Bitmap.createBitmap(previewBmp, 0, 0, previewBmp.getWidth(), previewBmp.getHeight(), previewMatrix, previewMatrix != null));
				break;
		}
		// Returning false lets the Handler's own handleMessage run as well, and that method is not
		// overridden here.
		return false;
	}

	public void setImageContainer(ImageContainer container) {
		synchronized (this) {
			// Later containers must match the first one's size, because put throws
			// BufferOverflowException when the data exceeds the space left in the buffer.
			if (previewBytes == null) {
				ImageDescriptor desc = container.getImageDescriptor();
				allocPreviewBuffer(desc.getCols(),desc.getRows());
			}
			previewBuffer.put(container.getData());
			previewBuffer.reset();
		}

		// Posting to the main-looper handler moves the drawing onto the main thread, whichever
		// thread delivered the frame.
		previewHandler.sendMessage (previewHandler.obtainMessage(0));
	}

	public void setMirrored(boolean flag){
		// handleMessage reads this on the main thread, so the change applies from the next frame
		// drawn.
		previewMatrix = flag ? makeMirrorMatrix() : null;
	}
}
