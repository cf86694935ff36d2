/*
 * Pre-checks a payment request before it goes ahead and reports failures to a payment engine. Each
 * check returns null to let the transaction continue, or a two-byte APDU status word to send back.
 * processEngineRequest, checkEnvironment and reportSdkState also tell the engine why. The last two
 * do so by posting a Runnable to the main thread, and they return the status word without waiting
 * for it. resetState only raises a session flag, and reportError turns an exception into an
 * internal-error notification. Wherever the context is used, it is cast to d_2, so a context of
 * another type throws ClassCastException.
 */
package util.apdu;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.mfs.fenlafen.payment.engine.d_2;
import com.welrotec.mfs.fenlafen.payment.PaymentStatus;
import com.welrotec.mfs.fenlafen.payment.n_2;
import com.welrotec.mfs.fenlafen.sdkconfig.c_2;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkState;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import cipher.ShuffleCipherState;
import cipher.XorCipherState;
import app.config2.MainThread;
import app.state.StatusResolver;
import util.h.xy.logging.SecureLogger;
import util.core.payment.security.DeviceSecurity;
import util.auth.session.DeviceStateChecker;
import util.support.NetworkUtils;
import util.auth.session.FlagHolder;

/**
 * Helpers for payment transaction pre-checks and failure reporting.
 *
 * <p>Methods returning a byte array return null when the transaction may proceed,
 * otherwise the response bytes to send back.</p>
 */
public final class PaymentResultHandler {

    /**
     * Returned by getEmptyString; the Runnables below call that method and discard the result.
     */
    private static final String emptyString = "";

    /**
     * Status pre-check.
     *
     * <p>Returns null if the resolved status is -91; otherwise notifies the engine
     * of the status and returns an error response.</p>
     */
    public static byte[] processEngineRequest(n_2 context) {
        new HashMap<>();
        // The cast happens before the status check, so a context that is not a d_2 throws even
        // when the status would let the transaction proceed.
        d_2 paymentEngine = (d_2) context;

        int status = StatusResolver.getInstance().getStatus();

        // -91 is the only status that lets the transaction proceed. Every other value, zero
        // included, is reported to the engine and answered with 69 85, the ISO 7816-4 status word
        // for conditions of use not satisfied.
        if (status == -91) {
            return null;
        }

        PaymentNotifier.notifyError(paymentEngine, status);
        // status word 69 85
        return new byte[]{(byte) 0x69, (byte) 0x85};
    }

    /**
     * Environment pre-check.
     *
     * <p>If the device security check does not pass, reports that an upgrade is needed
     * and returns an error response. Returns null to proceed.</p>
     */
    public static byte[] checkEnvironment(final n_2 context) {
        boolean compromised = DeviceSecurity.isCompromised();
        if (compromised) {
            // The notification is posted to the main thread, and the status word below is returned
            // without waiting for it. The context is cast and null-checked only when the Runnable
            // runs.
            MainThread.getInstance().runOnMain(new Runnable() {
                private final char[] table = {};

                // Decodes an encoded string from the table.
                private String decode(boolean reverse, int[] params, String key) {
                    byte[] keyBytes;
                    try {
                        keyBytes = key != null ? key.getBytes("") : null;
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                    String result;
                    // The loop counter lives in the shared static field ShuffleCipherState.index,
                    // so the whole decode holds ShuffleCipherState.lock to keep concurrent decodes
                    // from advancing each other's index.
                    synchronized (ShuffleCipherState.lock) {
                        // params holds, in order, the offset into table, the slice length, the
                        // amount subtracted from each char, and the rotation.
                        int offset = params[0];
                        int length = params[1];
                        int shift = params[2];
                        int rotation = params[3];
                        char[] chars = new char[length];
                        System.arraycopy(table, offset, chars, 0, length);
                        // With a key, each output char is twice the input char minus the previous
                        // output char, plus one where the key byte at that position is 1. The key
                        // needs at least length bytes.
                        if (keyBytes != null) {
                            char[] mixed = new char[length];
                            char previous = '\0';
                            for (ShuffleCipherState.index = 0; ShuffleCipherState.index < length;
                                    ShuffleCipherState.index++) {
                                int i = ShuffleCipherState.index;
                                if (keyBytes[i] == 1) {
                                    mixed[i] = (char) ((chars[i] << 1) + 1 - previous);
                                } else {
                                    mixed[i] = (char) ((chars[i] << 1) - previous);
                                }
                                previous = mixed[i];
                            }
                            chars = mixed;
                        }
                        // Rotates left by rotation. For "abcde" with rotation 2, rest is 3, so
                        // copy[0..2) lands at chars[3..5) and copy[2..5) at chars[0..3), giving
                        // "cdeab". Rotation must not exceed length.
                        if (rotation > 0) {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            int rest = length - rotation;
                            System.arraycopy(copy, 0, chars, rest, rotation);
                            System.arraycopy(copy, rotation, chars, 0, rest);
                        }
                        // Reversal runs after rotation, and the two steps do not commute, so
                        // swapping their order would change the result.
                        if (reverse) {
                            char[] reversed = new char[length];
                            for (ShuffleCipherState.index = 0; ShuffleCipherState.index < length;
                                    ShuffleCipherState.index++) {
                                int i = ShuffleCipherState.index;
                                reversed[i] = chars[length - i - 1];
                            }
                            chars = reversed;
                        }
                        // The subtraction reads params[2], the same value as shift, and char
                        // arithmetic wraps modulo 65536.
                        if (shift > 0) {
                            for (ShuffleCipherState.index = 0; ShuffleCipherState.index < length;
                                    ShuffleCipherState.index++) {
                                int i = ShuffleCipherState.index;
                                chars[i] -= params[2];
                            }
                        }
                        result = new String(chars);
                    }
                    return result;
                }

                @Override
                public final void run() {
                    d_2 paymentEngine = (d_2) context;
                    // A null context ends the Runnable without logging or notifying; the caller
                    // has already returned the error status word.
                    if (paymentEngine == null) {
                        getEmptyString();
                        return;
                    }
                    getEmptyString();
                    getEmptyString();
                    SecureLogger.logDebug(decode(false, new int[]{}, "").intern(),
                            decode(false, new int[]{}, "").intern());
                    // Tells the engine that payment is refused until an upgrade, with a decoded
                    // message as the text.
                    PaymentNotifier.notifyDefaultCard(paymentEngine, PaymentStatus.PAYMENT_NOT_ALLOWED_UPGRADE_NEEDED,
                            decode(true, new int[]{}, "").intern());
                }
            });

            // status word 69 85
            return new byte[]{(byte) 0x69, (byte) 0x85};
        }

        // A device that passes the security check proceeds without any notification.
        return null;
    }

    /**
     * Enables the session flag when the device state check reports true.
     * Exceptions are swallowed.
     */
    public static void resetState() {
        try {
            // Only a true result changes state, and the flag is never cleared here, so an earlier
            // true stays set. Any exception from the check or the setter is caught and ignored, so
            // callers never see a failure.
            boolean locked = DeviceStateChecker.isKeyguardLocked();
            if (locked) {
                FlagHolder.setEnabled(true);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Connectivity pre-check.
     *
     * <p>Unless {@code isConnected} is set, checks network availability and returns an
     * error response when it is not available. Returns null to proceed.</p>
     */
    public static byte[] checkConnectivity(n_2 context, boolean isConnected) {
        // A caller that already knows it is connected skips the lookup. Otherwise an unavailable
        // network is answered with 6A 82, the ISO 7816-4 status word for file or application not
        // found, and the engine is not notified.
        if (!isConnected) {
            if (!NetworkUtils.isNetworkAvailable(MainThread.getInstance().getContext())) {
                return new byte[]{(byte) 0x6A, (byte) 0x82};
            }
        }

        return null;
    }

    /**
     * SDK state pre-check.
     *
     * <p>If the SDK is not initialized or its initialization is still in progress, reports
     * that state to the payment engine and returns an error response. Returns null otherwise.</p>
     */
    public static byte[] reportSdkState(final n_2 context) {
        SdkState state = c_2.c().d();

        // Only the two not-ready states fall through to reporting; every other SDK state returns
        // null, so the transaction proceeds.
        switch (state) {
            case STATE_NOT_INITIALIZED:
            case STATE_INITIALIZING_IN_PROGRESS:
                break;
            default:
                return null;
        }

        // The state is copied into a final local, which the anonymous Runnable reads after this
        // method has returned.
        final SdkState sdkState = state;
        MainThread.getInstance().runOnMain(new Runnable() {
            private final long key = 5294995847991953051L;
            private final char[] table = {};

            // Decodes an encoded string from the table.
            private String decode(int length, int offset, char mask) {
                // As in the other decoder, the loop index is the shared static
                // XorCipherState.index, so the lock guards it. Each char is the table entry at
                // offset plus i, XORed with i times key and with mask, then truncated to 16 bits.
                synchronized (XorCipherState.lock) {
                    char[] chars = new char[length];
                    for (XorCipherState.index = 0; XorCipherState.index < length; XorCipherState.index++) {
                        int i = XorCipherState.index;
                        chars[i] = (char) (int) (table[offset + i] ^ i * key ^ mask);
                    }
                    return new String(chars);
                }
            }

            @Override
            public final void run() {
                d_2 paymentEngine = (d_2) context;
                if (paymentEngine == null) {
                    getEmptyString();
                    return;
                }
                getEmptyString();
                PaymentStatus status;
                String message;
                // The two not-ready states map to separate statuses and messages. Reaching the
                // else branch means initialization was in progress, since all other states
                // returned earlier.
                if (SdkState.STATE_NOT_INITIALIZED == sdkState) {
                    status = PaymentStatus.PAYMENT_NOT_ALLOWED_SDK_NOT_INITIALIZED;
                    message = decode(49 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), Color.argb(0, 0, 0, 0),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
                } else {
                    status = PaymentStatus.PAYMENT_NOT_ALLOWED_SDK_INIT_ONGOING;
                    message = decode(View.resolveSize(0, 0) + 55, (ViewConfiguration.getScrollBarSize() >> 8) + 49,
                            (char) (35641 - (android.os.Process.myTid() >> 22))).intern();
                }
                getEmptyString();
                SecureLogger.logDebug(decode((ViewConfiguration.getJumpTapTimeout() >> 16) + 4,
                        104 - View.combineMeasuredStates(0, 0), (char) (55103 - TextUtils.indexOf("", '0', 0, 0)))
                        .intern(),
                        decode(TextUtils.getTrimmedLength("") + 11, View.combineMeasuredStates(0, 0) + 108,
                        (char) Color.argb(0, 0, 0, 0)).intern());
                // Notification comes after logging and runs on the main thread.
                PaymentNotifier.notifyDefaultCard(paymentEngine, status, message);
            }
        });

        // status word 69 85
        return new byte[]{(byte) 0x69, (byte) 0x85};
    }

    /**
     * Reports an exception to the payment engine as an internal error.
     */
    public static byte[] reportError(Exception e, n_2 context) {
        // The exception message, which may be null, becomes the notification text.
        // ApduHandler.SUCCESS_SUFFIX is returned rather than an error status word, so the
        // notification is the only signal of failure.
        d_2 paymentEngine = (d_2) context;
        e.getMessage();
        PaymentNotifier.notifyDefaultCard(paymentEngine, PaymentStatus.INTERNAL_ERROR, e.getMessage());
        return ApduHandler.SUCCESS_SUFFIX;
    }

    /**
     * Returns the static empty string.
     */
    static String getEmptyString() {
        // Returns the shared field; callers in this class ignore the value.
        return emptyString;
    }
}
