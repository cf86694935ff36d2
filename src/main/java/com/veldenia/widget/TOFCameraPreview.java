/*
 * Displays TOFContainer frames by passing each one's preview image to ImageContainerView, mirrored
 * by default.
 */
package com.veldenia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.veldenia.smma.ImageContainer;
import com.veldenia.smma.TOFContainer;

public class TOFCameraPreview extends ImageContainerView {
    public TOFCameraPreview(Context context) {
        this(context, null);
    }
    public TOFCameraPreview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TOFCameraPreview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMirrored(true);
    }

    public void setImageContainer(TOFContainer container) {
        super.setImageContainer(container.getPreview ());
    }
    public void setImageContainer(ImageContainer container) {
        // The cast selects the TOFContainer overload, so any other ImageContainer throws
        // ClassCastException. That overload calls the base method through super, which does not
        // come back here.
        setImageContainer((TOFContainer)container);
    } 
}
