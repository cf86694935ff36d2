/*
 * Runnable that writes a debug log entry and then hands the manager's enrollmentResult to
 * callback.onSuccess. xorDecodeB builds the log tag and message while holding CharCipher.lock. run
 * also advances two static counters modulo 128, which do not affect what is delivered.
 */
package util.enrollment;

import android.widget.ExpandableListView;

import callback.EnrollmentCallback;
import cipher.CharCipher;
import util.h.xy.logging.SecureLogger;

/**
 * Internal to the component.
 * Task Runnable to declare Enrollment success
 */
final class ReportTask implements Runnable {

    final EnrollmentManager manager;
    final EnrollmentCallback callback;

    /**
     * Task constructor
     *
     * @param manager EnrollmentManager value
     * @param callback EnrollmentCallback value
     */
    ReportTask(final EnrollmentManager manager, final EnrollmentCallback callback){
        this.manager = manager;
        this.callback = callback;
    }

    private static long decodeKeyB;
    private static int b15sB;
    private static int sB;

    static {
        decodeKeyB = 752356508451510190L;
        sB = 1;
    }

    /**
     * XORs each char with key times its position and with decodeKeyB, keeping the low 16 bits. The
     * index and key are shared CharCipher statics, so the lock is held for the whole pass.
     */
    private static String xorDecodeB(
            final String x,
            final int n) {
        char[] a = null;
        if(x != null) {
            a = x.toCharArray();
        }
        synchronized (CharCipher.lock) {
            CharCipher.key = n;
            char[] cTmp = new char[a.length];
            for (CharCipher.index = 0; CharCipher.index < a.length; CharCipher.index++) {
                cTmp[CharCipher.index] = (char) (a[CharCipher.index]
                        ^ (CharCipher.key * CharCipher.index)
                        ^ decodeKeyB);
            }
            return new String(cTmp);
        }
    }

    @Override
    public final void run() {
        int step = sB + 115;
        b15sB = step % 128;

        // For any thread id below 4194304 the shift gives 0, so the key is 11489.
        String tag = xorDecodeB("", 11489 - (android.os.Process.myTid() >> 22)).intern();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        SecureLogger.logDebug(tag,
                xorDecodeB("", (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 64920).intern());

        // enrollmentResult is read when the task runs, so the callback gets whatever the manager
        // holds at that moment.
        callback.onSuccess(manager.enrollmentResult);
        int nextStep = sB + 117;
        b15sB = nextStep % 128;
    }

}
