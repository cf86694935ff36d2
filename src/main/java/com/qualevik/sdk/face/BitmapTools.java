package com.qualevik.sdk.face;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Bitmap helpers of the face SDK. */
public final class BitmapTools {

    private BitmapTools() {
    }

    /** The bitmap turned clockwise by the given degrees; the same bitmap for 0. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
