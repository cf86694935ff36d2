/*
 * Declares a face-analysis module that scores face data from bitmaps, YUV frames or raw bytes as
 * floats, analyzes frames and bitmaps into Bundles, encodes bitmaps to bytes, and reports whether
 * it is ready and running.
 */
package com.qualevik.sdk.face.module;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.qualevik.sdk.face.YUV;

public interface FaceAnalysisModule extends Module {

    float scoreBitmap(byte[] bytes, Bitmap bitmap) throws Exception;

    float scoreYuv(byte[] bytes, YUV yuv, int length) throws Exception;

    float scoreBytes(byte[] bytes, byte[] otherBytes) throws Exception;

    Bundle analyzeYuv(YUV yuv);

    Bundle analyzeFrame(byte[] bytes);

    boolean isReady();

    byte[] encodeBitmap(Bitmap bitmap) throws Exception;

    Bundle analyzeBitmap(Bitmap bitmap);

    Bundle analyzeYuvFrame(YUV yuv);

    boolean isRunning();

    Bundle describeBitmap(Bitmap bitmap);
}
