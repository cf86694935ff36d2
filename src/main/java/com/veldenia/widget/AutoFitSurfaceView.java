/*
 * Sizes a SurfaceView to the largest box with the requested aspect ratio that fits inside the size
 * its parent offers. setAspectRatio stores the ratio and requests a layout, and onMeasure then
 * applies it; a ratio with either side 0 leaves the offered size as it is.
 */
package com.veldenia.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceView;

@TargetApi(21)
public class AutoFitSurfaceView extends SurfaceView implements AutoFittable {

    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitSurfaceView(Context context) {
        this(context, null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Size size = new Size(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(size.getWidth(), size.getHeight());
        } else {
            Size newSize;
            // Example: offered 1080x1920 with ratio 4:3. Since 1080 < 1920*4/3 = 2560, width is
            // the limit and the result is 1080x810. Integer division drops any fraction.
            if (size.getWidth() < size.getHeight() * mRatioWidth / mRatioHeight) {
                newSize = new Size(size.getWidth(), size.getWidth() * mRatioHeight / mRatioWidth);
            } else {
                newSize = new Size(size.getHeight() * mRatioWidth / mRatioHeight, size.getHeight());
            }
            setMeasuredDimension(newSize.getWidth(), newSize.getHeight());
        }
    }

    @Override
    public void setAspectRatio(Size size) {
        setAspectRatio(size.getWidth(), size.getHeight());
    }

    @Override
    public void setAspectRatio(int width, int height){
        // Zero is accepted and turns the ratio off; only negative values are rejected.
        // requestLayout makes onMeasure run again with the new ratio.
        if (width < 0 || height < 0)
            throw new IllegalArgumentException("Size cannot be negative.");
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }
}
