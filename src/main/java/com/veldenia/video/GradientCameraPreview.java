/*
 * Fills the layout with a gradient image built from the gradient and center colors at the view's
 * current size, and can lay a flat overlay color on top. Every size change, and every attach with
 * a nonzero size, calls makeGradientOverlay. It reuses a PNG from the app cache directory, named
 * from both colors and the size, or first has saveGradient render and write that file. The decoded
 * bitmap is held in _gradientBitmap and shown in the ImageView child made in the constructor, and
 * detaching recycles it. The center and overlay setters only store their values, so the image
 * changes on the next size change or attach.
 */
package com.veldenia.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldenia.smma.ImageContainer;
import com.veldenia.smma.ImageDescriptor;
import com.veldenia.smma.ImageUtils;
import com.veldenia.smma.smma;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * This is a class that paints a nice background gradient in the color of the gradientcolor.
 */

public class GradientCameraPreview extends FrameLayout{
    /**
     * Colors are packed ARGB ints. The gradient defaults to opaque black, and an overlay color of
     * 0 means no overlay child is made.
     */
    int _gradientColor = Color.BLACK;
    int _overlayColor = 0;
    int _centerColor = 0;
    ImageView _gradientView;
    Bitmap _gradientBitmap;
    private FrameLayout _overlayView;
    
    public GradientCameraPreview (Context context) {
        this(context, null);
    }

    public GradientCameraPreview (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientCameraPreview (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // smma is initialized only while its flag says it is not yet, so later views skip the
        // call.
        if (!smma.isInitialized) {
            smma.init (context);
        }

        // The gradient ImageView is the first child, so an overlay child added later draws above
        // it.
        _gradientView  = new ImageView(getContext());
        addView(_gradientView);
    }

    public int getCenterColor() {
        return _centerColor;
    }
    
    public int getGradientColor() {
        return _gradientColor;
    }
    
    public int getOverlayColor() {
        return _overlayColor;
    }
    
    public void setCenterColor(int overlayColor) {
        _centerColor = overlayColor;
    }
    
    public void setOverlayColor(int overlayColor) {
        _overlayColor = overlayColor;
    }

    protected void makeGradientOverlay(int w, int h) {
        try {
            // Example: gradient 0xFF000000, center 0 and size 1080x1920 give
            // gradient_0xff000000_0x0_1080x1920.png. %x prints a negative int as its
            // two's-complement hex, so the alpha stays in the name.
            final File file = new File (getContext().getCacheDir(), 
                                        String.format("gradient_0x%x_0x%x_%dx%d.png", _gradientColor, _centerColor, w, h));
            if (!file.exists()) {
                // saveGradient takes (height, width), so the arguments are passed as (h, w).
                saveGradient(h, w, file);
            }
            // The previous bitmap is recycled before the cached file is decoded into a fresh one,
            // and this includes the one saveGradient just built.
            if (_gradientBitmap != null) {
                _gradientBitmap.recycle();
            }
            _gradientBitmap = BitmapFactory.decodeFile(file.toString());
            _gradientView.setImageBitmap (_gradientBitmap);
        } catch (Exception e) {
            // Any exception here is only logged and not rethrown, so the overlay step below still
            // runs.
            final Logger logger = LoggerFactory.getLogger (getClass ());
 
            logger.error ("{}", e);
        }
        
        // The overlay child is created once and reused on later size changes.
        if (_overlayColor != 0) {
            if (_overlayView == null) {
                _overlayView = new FrameLayout(getContext());
                addView(_overlayView);
            }
            _overlayView.setForeground(new ColorDrawable(_overlayColor));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before the first layout the size is 0, and onSizeChanged does the work then; this branch
        // covers re-attaching a view that is already sized.
        if (getWidth() > 0 && getHeight() > 0) {
            makeGradientOverlay(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The ImageView is also cleared, so nothing tries to draw the bitmap after its pixels are
        // freed.
        if (_gradientBitmap != null) {
            _gradientBitmap.recycle();
        }
        _gradientView.setImageBitmap (null);
    }
    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged (w, h, oldw, oldh);
        // Each size change rebuilds the image, reusing the cached file when one exists for this
        // size and these colors.
        makeGradientOverlay (w, h);
    }

    @SuppressLint("WrongThread")
    protected void saveGradient(int height, int width, File file) throws IOException {
        // Width is passed first here. The descriptor's cols and rows size the bitmap, and the data
        // must hold cols*rows*4 bytes for ARGB_8888.
        ImageContainer container = ImageUtils.makeCenterGradientImage(width, height, _gradientColor, _centerColor);
        ImageDescriptor descriptor = container.getImageDescriptor();

        // create a bitmap from the gradient image data
        _gradientBitmap = Bitmap.createBitmap (descriptor.getCols (), descriptor.getRows (), 
                                               Bitmap.Config.ARGB_8888);
        _gradientBitmap.copyPixelsFromBuffer (ByteBuffer.wrap (container.getData()));
        OutputStream outStream = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value of 100 does not change the output.
            _gradientBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
        } catch (Exception e) {
            try {
                outStream.close();
            } catch (IOException ignored) {
            }
            // The partly written file is deleted so later calls render again instead of decoding a
            // truncated cache entry. The error then reaches the catch in makeGradientOverlay.
            file.delete();
            throw e;
        }
    }

    public void setGradientColor(int gradientColor) {
        _gradientColor = gradientColor;
        // The background takes the new color at once, but the gradient image uses it only on the
        // next makeGradientOverlay.
        setBackgroundColor(_gradientColor);
    }
}
