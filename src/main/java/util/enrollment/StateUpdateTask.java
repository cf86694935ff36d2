/*
 * Runnable that tells the callback enrollment has started, passing target, writes a debug log
 * entry, and then signals data collection with the manager's enrollmentId, so onStart comes before
 * onCollectingData. xorDecodeC builds the log strings while holding CharCipher.lock. run also
 * advances two static counters modulo 128, and these do not affect either callback.
 */
package util.enrollment;

import android.graphics.Color;
import android.graphics.PointF;

import callback.EnrollmentCallback;
import cipher.CharCipher;
import util.h.xy.logging.SecureLogger;

/**
 * Internal to the component.
 * Task Runnable to report the start of enrollment and of data collection to the callback.
 */
final class StateUpdateTask implements Runnable {

    final EnrollmentManager manager;
    final EnrollmentCallback callback;
    /**
     * May differ from manager: onStart receives target, while the id comes from manager.
     */
    final EnrollmentManager target;

    /**
     * Task constructor
     *
     * @param manager EnrollmentManager value
     * @param callback EnrollmentCallback value
     * @param target EnrollmentManager value
     */
    StateUpdateTask(final EnrollmentManager manager, final EnrollmentCallback callback, final EnrollmentManager target){
        this.manager = manager;
        this.callback = callback;
        this.target = target;
    }

    private static int bFC;
    private static int FC;

    private static long decodeKeyC;

    static {
        decodeKeyC = 855722446891172846L;
        bFC = 1;
    }

    /**
     * Same per-char XOR as xorDecodeB in ReportTask, but with decodeKeyC.
     */
    private static String xorDecodeC(
            final String x,
            final int n) {
        char[] a = null;
        if(x != null) {
            a = x.toCharArray();
        }
        synchronized(CharCipher.lock) {
            CharCipher.key = n;
            char[] cTmp = new char[a.length];
            for(CharCipher.index = 0; CharCipher.index < a.length; CharCipher.index++) {
                cTmp[CharCipher.index] = (char) (a[CharCipher.index]
                        ^ (CharCipher.key * CharCipher.index)
                        ^ decodeKeyC);
            }
            return new String(cTmp);
        }
    }

    @Override
    public final void run() {
        int step = FC + 33;
        bFC = step % 128;

        callback.onStart(target);

        // Color.red(0) is 0, so the tag key is 33287.
        String tag = xorDecodeC("", Color.red(0) + 33287).intern();
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and the message key is 41443.
        SecureLogger.logDebug(tag,
                xorDecodeC("", 41443 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern());

        // Prepare for Data Collection..
        callback.onCollectingData(manager.enrollmentId);

        int nextStep = bFC + 119;
        FC = nextStep % 128;
    }

}
