/*
 * Sizes a TextureView to the largest box of the requested aspect ratio inside the offered size,
 * and also transforms the preview content to match the display rotation. Each measure with a ratio
 * set first computes the new size. configurePreviewTransform then builds a matrix from that size,
 * the stored ratio and the current display rotation, and hands it to setTransform. While no ratio
 * is set, onMeasure uses the offered size and sets no transform.
 */
package com.veldenia.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

@TargetApi(21)
public class AutoFitTextureView extends TextureView implements AutoFittable {

    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void configurePreviewTransform(Size previewSize) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int surfaceRotation = display.getRotation();

        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, previewSize.getWidth(), previewSize.getHeight());
        // The buffer rectangle swaps the ratio's sides, mRatioHeight wide and mRatioWidth tall,
        // because in the 90 and 270 cases the content is turned a quarter turn.
        RectF bufferRect = new RectF(0, 0, mRatioHeight, mRatioWidth);

        float centerX = viewRect.centerX(), centerY = viewRect.centerY();

        if (Surface.ROTATION_90 == surfaceRotation || Surface.ROTATION_270 == surfaceRotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // Example: measured 1920x1080 with ratio 1920x1080 at ROTATION_90. The 1080x1920
            // buffer rect is centered on (960,540), and the scale is max(1080/1080, 1920/1920) =
            // 1. The rotation is 90*(1-2) = -90 degrees, and ROTATION_270 gives +90.
            float scale = Math.max(
                    (float) previewSize.getHeight() / mRatioHeight,
                    (float) previewSize.getWidth() / mRatioWidth);

            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (surfaceRotation - 2), centerX, centerY);

        } else if (Surface.ROTATION_180 == surfaceRotation) {
            matrix.postRotate(180, centerX, centerY);
        }

        // At ROTATION_0 the matrix stays identity, which clears any transform set before.
        setTransform(matrix);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Size size = new Size(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(size.getWidth(), size.getHeight());
        } else {
            Size newSize;
            if (size.getWidth() < size.getHeight() * mRatioWidth / mRatioHeight) {
                newSize = new Size(size.getWidth(), size.getWidth() * mRatioHeight / mRatioWidth);
            } else {
                newSize = new Size(size.getHeight() * mRatioWidth / mRatioHeight, size.getHeight());
            }
            setMeasuredDimension(newSize.getWidth(), newSize.getHeight());

            // The transform is rebuilt on every measure that has a ratio, so a change of display
            // rotation is picked up on the next layout pass.
            configurePreviewTransform(newSize);
        }
    }

    @Override
    public void setAspectRatio(Size size) {
        setAspectRatio(size.getWidth(), size.getHeight());
    }

    @Override
    public void setAspectRatio(int width, int height){
        // Zero turns the ratio off and negatives are rejected. requestLayout reruns onMeasure and,
        // with it, the transform.
        if (width < 0 || height < 0)
            throw new IllegalArgumentException("Size cannot be negative.");
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }
}
