/*
 * Wraps the VerificationAPI library as a blink analyzer. Each frame goes through the API's w call
 * under a class-wide lock, and its result becomes face rectangles, a tracking flag and, when
 * actions are enabled, a one-shot blink event. Setup is lazy: initWithMode configures the API for
 * VIDEO or STILL mode and reconfigures whenever the requested mode differs, while checkInitialized
 * starts VIDEO setup on a background task. The lock and the initialized flag are static, so they
 * are shared by every instance, and stop on one instance tears the API down for all of them.
 */
package com.qualevik.sdk.face.module.analyzer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import com.qualevik.sdk.face.YUV;
import com.qualevik.sdk.face.license.License;
import com.qualevik.sdk.face.module.Analyzer;
import com.qualevik.sdk.face.util.TaskExecutor;

import java.util.concurrent.Future;

import visidon.Lib.VerificationAPI;
import visidon.Lib.VerificationAPI.DetectionMode;
import visidon.Lib.VerificationAPI.d_2;
import visidon.Lib.a_2;
import visidon.Lib.b_2;

public class BlinkAnalyzer extends Analyzer {

    /**
     * Guards each VerificationAPI call and the shared initialized flag; being static, all
     * instances serialize on it.
     */
    private static final Object lock = new Object();
    private static boolean initialized = false;
    private final int rotation;
    private final Context context;
    private int imageWidth = 640;
    private int imageHeight = 480;
    /**
     * Blink state of the previous VIDEO frame, kept so that a blink spanning several frames is
     * reported only once.
     */
    private boolean lastBlinkState = false;
    private float blinkThreshold = 0.4f;
    private final boolean actionEnabled;
    private DetectionMode detectionMode = DetectionMode.VIDEO;
    private Future<Boolean> initFuture;


    public BlinkAnalyzer(Context context, int rotation, boolean actionEnabled) {
        this.context = context;
        this.rotation = rotation;
        this.actionEnabled = actionEnabled;
    }

    @Override
    public String getName() {
        return "blink";
    }

    @Override
    public boolean isSupported(License license) {
        return true;
    }

    /**
     * Turns each pair of hex digits into one byte, high digit first; for example "1f" gives 31.
     * Returns null for null input.
     */
    static private byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else {
            int len = str.length();
            byte[] buffer = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                buffer[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) +
                        Character.digit(str.charAt(i + 1), 16));
            }
            return buffer;
        }
    }

    /**
     * Submits VIDEO setup to the executor at most once until stop clears initFuture, and never
     * blocks: it returns false while setup is still running or if it threw.
     */
    private boolean checkInitialized() {
        if (initFuture == null) {
            initFuture = TaskExecutor.submit(this::initialize);
        }
        try {
            if (initFuture != null && initFuture.isDone()) {
                return initFuture.get();
            }
        } catch (Exception e) { }
        return false;
    }


    @Override
    public void analyze(YUV src, Bundle params, AnalyzerCallback callback) {
        checkInitialized();
        startAnalyzer(src, params, 1, 0, callback);
    }

    @Override
    public Bundle analyze(Bitmap src) {
        Bundle results = new Bundle();
        synchronized (lock) {
            // Switching to STILL mode reconfigures the API, so the next VIDEO frame sets it up
            // again in VIDEO mode.
            if (src != null && initWithMode(DetectionMode.STILL)) {
                a_2 res = VerificationAPI.w(new YUV(src).getData());
                results.putParcelable("result.face.position.portrait", res.e);
            }
        }
        return results;
    }

    @Override
    public Bundle analyze(YUV src, Bundle params) {

        Bundle results = new Bundle();

        synchronized (lock) {
            // Frames are skipped until some setup has succeeded, and the returned Bundle then
            // stays empty.
            if (initialized && initWithMode(DetectionMode.VIDEO) && !src.isEmpty()) {
                a_2 res = VerificationAPI.w(src.getData());

                // For example q = 55 gives 0.55, which is above the default threshold 0.4.
                float livenessScore = res.q / 100.0f;

                results.putParcelable("result.face.position", res.e);
                results.putParcelable("result.face.position.portrait", rotateRect(res.e));
                results.putInt("result.liveness.tracker.blink", res.e.isEmpty() ? 0 : 1);

                if (actionEnabled) {
                    boolean currentBlinkState = livenessScore > blinkThreshold;
                    // Only the rising edge counts: scores 0.55, 0.6, 0.2 report true, false,
                    // false.
                    if (lastBlinkState && currentBlinkState) {
                        // We are still blinking, but blink was already reported
                        results.putBoolean("result.liveness.action.blink", false);
                    } else {
                        results.putBoolean("result.liveness.action.blink", currentBlinkState);
                    }
                    lastBlinkState = currentBlinkState;
                }
            }
            return results;
        }
    }

    /**
     * Maps a rectangle from frame coordinates for a rotation of 90 or 270 degrees, swapping width
     * and height; any other rotation returns the input unchanged. With a 640x480 frame and rect
     * (100,50,300,150) at 90 degrees: left 480-150=330, top 100, right 430, bottom 300.
     */
    private Rect rotateRect(Rect rect) {
        Rect rotated = new Rect();
        switch (rotation) {
            case 90:
                rotated.left = imageHeight - rect.bottom;
                rotated.top = rect.left;
                rotated.right = rotated.left + rect.height();
                rotated.bottom = rotated.top + rect.width();
                return rotated;
            case 270:
                rotated.left = rect.top;
                rotated.top = imageWidth - rect.right;
                rotated.right = rotated.left + rect.height();
                rotated.bottom = rotated.top + rect.width();
                return rotated;
            default:
                return rect;
        }
    }


    @Override
    public void onConfigurationChanged(Bundle configuration) {
        if (configuration != null) {
            // Bundle.getFloat returns 0 for a missing key, so zero keeps the current threshold.
            float threshold = configuration.getFloat("blink.settings.threshold");
            if (threshold != 0) {
                if (threshold > 0) {
                    blinkThreshold = threshold;
                } else {
                    // use default value if negative
                    blinkThreshold = 0.4f;
                }
            }
        }
    }

    @Override
    public synchronized void onImageSizeChanged(int imageWidth, int imageHeight) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            // The API was configured with the old size, so it is torn down and set up again by the
            // next init.
            stop();
        }
    }

    @Override
    public synchronized void stop() {
        super.stop();
        synchronized (lock) {
            if (initialized) {
                initialized = false;
                VerificationAPI.s();
            }

            if (initFuture != null) {
                // Cancelling and clearing initFuture lets checkInitialized submit a fresh setup
                // later.
                initFuture.cancel(true);
            }
            initFuture = null;
        }
    }

    private boolean initWithMode(DetectionMode detectionMode) {
        // Fast path without the lock when the API is already configured for this mode.
        if (initialized && this.detectionMode == detectionMode) {
            return true;
        }
        synchronized (lock) {
            initialized = false;
            this.detectionMode = detectionMode;
            // Settings are built and applied with p only when r reports OK; initialized becomes
            // true only if p also reports OK.
            d_2 res = VerificationAPI.r(hexToBytes(""));
            if (res == d_2.OK) {
                b_2 settings = new b_2(context);
                settings.c = imageHeight;
                settings.b = imageWidth;
                settings.e = this.detectionMode;
                settings.f = VerificationAPI.i_2.MEDIUM;
                settings.g = actionEnabled ? VerificationAPI.e_2.HIGH : VerificationAPI.e_2.OFF;
                if (actionEnabled) {
                    Log.i("DAON", "Image size: width = " + settings.b + " height = " + settings.c);
                }

                initialized = VerificationAPI.p(settings) == d_2.OK;
            }
        }
        return initialized;
    }

    /**
     * Callable form of VIDEO setup for TaskExecutor; its result is what checkInitialized reads.
     */
    private Boolean initialize() throws Exception {
        return initWithMode(DetectionMode.VIDEO);
    }

}
