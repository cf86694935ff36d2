/*
 * Draws an opaque overlay with a rounded window, a white outline and crosshair, and a coloured
 * stroke. FrameTransparency picks one of three looks: a see-through window, a window covered by an
 * inset mask panel, or a grey panel with a placeholder image. init reads style attributes and sets
 * up two Paints. onDraw recomputes the frame, stroke and mask rectangles when the size changes,
 * then drawPhotoFrameWithCross renders into an offscreen bitmap and copies it onto the view.
 * frameBackgroundPaint is shared and reconfigured between steps (clear mode, white stroke, fills),
 * so the order of the setUp calls matters.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.veldenia.vvutils.R;

public class TransparentFrameView extends View {

    /**
     * Marks an unset bottom factor; onDraw then keeps the fixed framePaddingBottom.
     */
    protected static final float EMPTY_FACTOR_VALUE = -1;
    /**
     * Default for the insets and for the background colour, where 0 is fully transparent ARGB.
     */
    public static final int EMPTY_INT_VALUE = 0;
    public static final int DEFAULT_RADIUS = 32;
    protected static final int DEFAULT_STROKE = 8;
    protected static final int DEFAULT_MASK_GAP = 60;
    protected static final float HORIZONTAL_FACE_LINE_FACTORY = 0.42f;

    protected int frameRadius = DEFAULT_RADIUS;
    protected int framePaddingLeft;
    protected int framePaddingRight;
    protected int framePaddingTop;
    protected int framePaddingBottom;
    /**
     * When set, onDraw replaces framePaddingBottom with factor * height; for example, 0.25 at 1920
     * px gives 480 px.
     */
    protected float framePaddingBottomFactor;
    /**
     * Inset of the mask panel from each side of the frame.
     */
    protected int photoMaskGapSize;
    protected int photoMaskColor;

    protected int frameBackgroundColor;

    protected Paint frameBackgroundPaint;
    protected Paint photoStrokePaint;

    protected RectF photoFrameRect;
    /**
     * photoStrokeRect is the frame grown by 1 px on every side; photoMaskRect is the frame shrunk
     * by photoMaskGapSize on every side.
     */
    protected RectF photoStrokeRect;
    protected RectF photoMaskRect;

    /**
     * Last drawn size; the rectangles are rebuilt only when it changes.
     */
    protected int currentHeight;
    protected int currentWidth;
    protected FrameTransparency frameTransparency = FrameTransparency.CLEAR;

    /**
     * Used with CLEAR, so pixels under the shape become fully transparent in the offscreen bitmap.
     */
    protected PorterDuffXfermode porterDuffClear;
    /**
     * Decoded lazily in HIDDEN mode and recycled on detach.
     */
    protected Bitmap hiddenImage;


    public enum FrameTransparency {CLEAR, OBSCURED, HIDDEN}

    public TransparentFrameView(Context context) {
        this(context, null);
    }

    public TransparentFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * CLEAR erases only inside this bitmap, which is then composited over whatever lies beneath
     * the view. A new bitmap is allocated and recycled on every draw.
     */
    protected void drawPhotoFrameWithCross(Canvas canvas, int width, int height) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas frameCanvas = new Canvas(bitmap);

        // Restores the background colour, because the previous draw may have left the shared paint
        // white, grey or the mask colour.
        frameBackgroundPaint.setColor(frameBackgroundColor);

        // Fill the whole bitmap with the frame background color
        frameCanvas.drawPaint(frameBackgroundPaint);

        // Draw frame and crosshair

        // Cut a transparent hole for the frame unless the preview is hidden
        if (frameTransparency != FrameTransparency.HIDDEN) {
            setUpPaintForCuttingHole();
            frameCanvas.drawRoundRect(photoFrameRect, frameRadius, frameRadius, frameBackgroundPaint);
        }

        // Removes the CLEAR mode, so the outline and the crosshair lines paint white instead of
        // erasing.
        setUpPaintForStroke();
        frameCanvas.drawRoundRect(photoFrameRect, frameRadius, frameRadius, frameBackgroundPaint);
        // The coloured stroke sits on a rectangle 1 px outside the window.
        frameCanvas.drawRoundRect(photoStrokeRect, frameRadius, frameRadius, photoStrokePaint);

        // The crosshair is only drawn when the preview is not hidden
        if (frameTransparency != FrameTransparency.HIDDEN) {
            frameCanvas.drawLine(
                    photoStrokeRect.centerX(),
                    photoStrokeRect.top,
                    photoStrokeRect.centerX(),
                    photoStrokeRect.bottom,
                    frameBackgroundPaint
            );
            frameCanvas.drawLine(
                    photoStrokeRect.left,
                    photoStrokeRect.centerY(),
                    photoStrokeRect.right,
                    photoStrokeRect.centerY(),
                    frameBackgroundPaint
            );
        }
        if (frameTransparency == FrameTransparency.OBSCURED) {
            // Draw the mask inside the frame
            frameBackgroundPaint.setColor(photoMaskColor);
            // Switches back to fill, since setUpPaintForStroke left the paint in STROKE style.
            frameBackgroundPaint.setStyle(Paint.Style.FILL);
            frameCanvas.drawRoundRect(photoMaskRect, frameRadius, frameRadius, frameBackgroundPaint);
        } else if (frameTransparency == FrameTransparency.HIDDEN) {
            // This is just a dark grey to indicate the preview isn't being shown.
            frameBackgroundPaint.setColor(0xff7B7B7B);
            frameBackgroundPaint.setStyle(Paint.Style.FILL);
            frameCanvas.drawRoundRect(photoFrameRect, frameRadius, frameRadius, frameBackgroundPaint);
            if (hiddenImage == null)
                hiddenImage = BitmapFactory.decodeResource(getResources(), R.drawable.empty_preview_face);

            // Centres the image horizontally, and vertically between framePaddingTop and the view
            // bottom. Example: width 1080, top 100, height 1920 and a 300x300 image give x = 390
            // and y = (2020 - 300) >> 1 = 860.
            frameCanvas.drawBitmap(hiddenImage, (width - hiddenImage.getWidth()) >> 1, ((framePaddingTop + height) - hiddenImage.getHeight()) >> 1, null);
        }

        // The paint's xfermode is null here; its alpha applies to the whole bitmap, and after the
        // mask step that alpha comes from photoMaskColor.
        canvas.drawBitmap(bitmap, 0, 0, frameBackgroundPaint);
        // The bitmap is used only for this frame.
        bitmap.recycle();
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TransparentFrameView, defStyle, 0);
        frameBackgroundColor = a.getColor(R.styleable.TransparentFrameView_frameBackground, EMPTY_INT_VALUE);
        frameRadius = a.getDimensionPixelSize(R.styleable.TransparentFrameView_frameCornerRadius, DEFAULT_RADIUS);

        framePaddingLeft = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingLeft, EMPTY_INT_VALUE);
        framePaddingRight = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingRight, EMPTY_INT_VALUE);
        framePaddingTop = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingTop, EMPTY_INT_VALUE);
        framePaddingBottom = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingBottom, EMPTY_INT_VALUE);
        // A missing factor yields EMPTY_FACTOR_VALUE, which onDraw treats as unset.
        framePaddingBottomFactor = a.getFloat(R.styleable.TransparentFrameView_framePaddingBottomFactor, EMPTY_FACTOR_VALUE);

        photoMaskGapSize = a.getDimensionPixelSize(R.styleable.TransparentFrameView_photoMaskGap, DEFAULT_MASK_GAP);
        photoMaskColor = a.getColor(R.styleable.TransparentFrameView_photoMaskColor, 0xffffffff);

        int strokeColor = a.getColor(R.styleable.TransparentFrameView_photoStrokeColor, 0xffffffff);
        // Read as a plain integer rather than a dimension, so the width is in raw pixels.
        int strokeWidth = a.getInt(R.styleable.TransparentFrameView_photoStrokeWidth, DEFAULT_STROKE);
        a.recycle();

        porterDuffClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        frameBackgroundPaint = new Paint();
        frameBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frameBackgroundPaint.setColor(frameBackgroundColor);
        frameBackgroundPaint.setStyle(Paint.Style.FILL);

        // Copies the anti-alias flag and other settings, then overrides colour, width and style.
        photoStrokePaint = new Paint(frameBackgroundPaint);
        photoStrokePaint.setColor(strokeColor);
        // Saved so reset can restore the colour after setStrokeColor.
        initialStrokeColor = strokeColor;
        photoStrokePaint.setStrokeWidth(strokeWidth);
        photoStrokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDetachedFromWindow () {
        super.onDetachedFromWindow();
        if(hiddenImage != null && !hiddenImage.isRecycled()) {
            hiddenImage.recycle();
            hiddenImage = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        if ((width == 0) || (height == 0))
            return;

        if ((photoFrameRect == null) || (currentHeight != height) || (currentWidth != width)) {
            currentHeight = height;
            currentWidth = width;

            // The factor overrides any bottom padding given as an attribute.
            if (framePaddingBottomFactor != EMPTY_FACTOR_VALUE) {
                framePaddingBottom = (int) (framePaddingBottomFactor * (float) height);
            }

            photoFrameRect = new RectF(framePaddingLeft, framePaddingTop, width - framePaddingRight, height - framePaddingBottom);
            photoStrokeRect = new RectF(photoFrameRect.left - 1, photoFrameRect.top - 1, photoFrameRect.right + 1, photoFrameRect.bottom + 1);
            photoMaskRect = new RectF(photoFrameRect.left + photoMaskGapSize, photoFrameRect.top + photoMaskGapSize, photoFrameRect.right - photoMaskGapSize, photoFrameRect.bottom - photoMaskGapSize);
        }

        drawPhotoFrameWithCross(canvas, width, height);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * invalidate must be called on the UI thread.
     */
    public void setFrameTransparency(FrameTransparency transparency) {
        frameTransparency = transparency;
        invalidate();
    }

    private int initialStrokeColor;

    /** Back to the stroke colour the view was made with. */
    public void reset() {
        setStrokeColor(initialStrokeColor);
    }

    /**
     * The colour persists across draws until changed again or restored by reset.
     */
    public void setStrokeColor(int color) {
        photoStrokePaint.setColor(color);
        invalidate();
    }

    /**
     * CLEAR ignores the paint colour; only the covered shape matters.
     */
    protected void setUpPaintForCuttingHole() {
        frameBackgroundPaint.setXfermode(porterDuffClear);
        frameBackgroundPaint.setColor(frameBackgroundColor);
        frameBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    protected void setUpPaintForStroke() {
        frameBackgroundPaint.setXfermode(null);
        frameBackgroundPaint.setColor(0xffffffff);
        frameBackgroundPaint.setStyle(Paint.Style.STROKE);
    }
}
