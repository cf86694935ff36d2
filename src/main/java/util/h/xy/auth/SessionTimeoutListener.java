/*
 * Reacts to the end of a credential prompt on behalf of a PaymentController. onCancel() refreshes
 * the controller, and when the session has a listener it also logs an error and cancels that
 * listener. onResult() finishes the session through the controller when z is true or a session
 * listener exists. The two decodeString calls only produce the strings passed to
 * SecureLogger.logError.
 */
package util.h.xy.auth;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cc.DecodeState4;
import util.h.xy.logging.SecureLogger;
import util.ui.CredentialCallback;

final class SessionTimeoutListener implements CredentialCallback {

    private static byte[] byteTable = {};

    private static short[] shortTable;

    private static int seedA = -116258406;

    private static int seedB = 36;

    private static int seedC = -514432456;

    /**
     * Private and never assigned after this initializer, so it stays 1; onCancel() always computes
     * 48 and takes its even branch, and onResult() always computes 126 and returns.
     */
    private static int stateBase = 1;

    private static int stateIndex = 0;

    final PaymentController owner;

    SessionTimeoutListener(PaymentController owner) {
        this.owner = owner;
    }

    @Override // util.ui.CredentialCallback
    public final void onCancel() {
        int i = stateBase + 47;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            // The session and its listener are fetched fresh for each check; if either is missing,
            // only refresh() runs and nothing is cancelled.
            if (PaymentController.getSession(this.owner) == null || PaymentController.getSession(this.owner).getListener() == null) {
                PaymentController.refresh();
            } else {
                PaymentController.refresh();
                SecureLogger.logError(decodeString((short) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 94),
                                -31 - Long.compare(SystemClock.elapsedRealtimeNanos(), 0L),
                                (byte) (-19 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L)),
                                TextUtils.indexOf("", '0') + 116258407,
                                View.combineMeasuredStates(0, 0) + 514432532).intern(),
                        decodeString((short) (ExpandableListView.getPackedPositionGroup(0L) - 113),
                                TextUtils.lastIndexOf("", '0', 0, 0) - 23,
                                (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 32),
                                View.combineMeasuredStates(0, 0) + 116258409,
                                514432524 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());
                PaymentController.getSession(this.owner).getListener().cancel();
                stateIndex = (stateBase + 29) % 128;
            }
            stateIndex = (stateBase + 39) % 128;
            return;
        }
        PaymentController.getSession(this.owner);
        throw null;
    }

    @Override // util.ui.CredentialCallback
    public final void onResult(boolean z, long j) {
        stateIndex = (stateBase + 69) % 128;
        // && binds tighter than ||, so this reads (session != null && listener != null) || z; a
        // true z finishes the session even when there is no session listener.
        if (PaymentController.getSession(this.owner) != null && PaymentController.getSession(this.owner).getListener() != null || z) {
            PaymentController.refresh();
            PaymentController.refresh();
            PaymentController.refresh();
            // z and j are passed on unchanged, with refresh() calls before and after.
            this.owner.finishSession(z, j);
            PaymentController.refresh();
        }
        int i = stateBase + 125;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            return;
        }
        throw null;
    }

    // Decodes an obfuscated string held in the static tables.
    private static String decodeString(short s, int i, byte b, int i2, int i3) {
        String obj;
        synchronized (DecodeState4.lock) {
            StringBuilder sb = new StringBuilder();
            // The character count is seedB + i, except when that sum is -1; then the count is read
            // from the table at seedA + i2.
            int i4 = seedB + i;
            int i5 = i4 == -1 ? 1 : 0;
            if (i5 != 0) {
                // byteTable is used whenever it is non-null; shortTable is read only when
                // byteTable is null.
                byte[] bArr = byteTable;
                if (bArr != null) {
                    i4 = (byte) (bArr[seedA + i2] + seedB);
                } else {
                    i4 = (short) (shortTable[seedA + i2] + seedB);
                }
            }
            // A count of zero or below yields an empty string.
            if (i4 > 0) {
                DecodeState4.position = (seedA + (i5 != 0 ? 1 : 0)) + (i2 + i4) + (-2);
                // The first character comes straight from i3 + seedC; each later character adds
                // (table entry + s) XOR b to the previous one, while position walks backward
                // through the table.
                DecodeState4.current = (char) (i3 + seedC);
                DecodeState4.previous = DecodeState4.current;
                sb.append(DecodeState4.current);
                DecodeState4.counter = 1;
                while (DecodeState4.counter < i4) {
                    byte[] bArr2 = byteTable;
                    if (bArr2 != null) {
                        DecodeState4.current = (char) (DecodeState4.previous + ((byte) (bArr2[DecodeState4.position] + s) ^ b));
                        DecodeState4.position--;
                    } else {
                        DecodeState4.current = (char) (DecodeState4.previous + ((short) (shortTable[DecodeState4.position] + s) ^ b));
                        DecodeState4.position--;
                    }
                    sb.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.counter++;
                }
            }
            obj = sb.toString();
        }
        return obj;
    }
}
