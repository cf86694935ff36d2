package util.wallet.core.metrics;

import android.util.Log;

/**
 * Logs how long a step took: the name given and the milliseconds since the start time handed in.
 */
public final class PerformanceLog {
    private static final String TAG = PerformanceLog.class.getSimpleName();

    private PerformanceLog() {
    }

    public static void record(String name, long startMillis) {
        Log.d(TAG, name + " " + (System.currentTimeMillis() - startMillis) + " ms");
    }
}
