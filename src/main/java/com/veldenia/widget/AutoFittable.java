package com.veldenia.widget;

import android.util.Size;

/** A view that keeps the aspect ratio it is given when it is measured. */
public interface AutoFittable {

    void setAspectRatio(int width, int height);

    void setAspectRatio(Size size);
}
