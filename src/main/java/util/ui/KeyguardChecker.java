/*
 * Reports whether device cardholder verification can be offered, and exposes two a_2 lookups
 * delegated to AuthListeners.createManager and AuthListeners.getProvider. checkSupport calls
 * getSupportState. That method may return ANDROID_VERSION_NOT_SUPPORTED on even counter parity
 * when SDK_INT is below 57, then SECURE_LOCK_NOT_PRESENTED when the keyguard reports no secure
 * lock, and otherwise SUPPORTED. hasSecureLock finds the KeyguardManager through a service name
 * from decrypt, which subtracts charOffset, so the static block must run initCharOffset first. All
 * methods share the static counters.
 */
package util.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import cipher.OffsetState;

public class KeyguardChecker {

    /**
     * Subtracted from every shifted character in decrypt; it is 24 once initCharOffset has run.
     */
    private static int charOffset;
    // Counters driving the opaque branches below
    private static int branchSeed = 1;
    private static int branchState;

    static {
        initCharOffset();
        int next = branchSeed + 121;
        branchState = next % 128;
        int parity = next % 2;
    }

    // Decodes an obfuscated string by shifting, rotating and optionally reversing it.
    private static String decrypt(int length, int shift, int rotation, String data, boolean reverse) {
        // Decoding reads the first length characters of data; null data is only reached if length
        // is 0.
        char[] chars = (char[]) (data != null ? data.toCharArray() : data);
        synchronized (OffsetState.lock) {
            char[] decoded = new char[length];
            OffsetState.index = 0;
            while (true) {
                int position = OffsetState.index;
                if (position >= length) {
                    break;
                }
                OffsetState.current = chars[position];
                // Output is source + shift - charOffset; for example, source 100 with shift 5 and
                // offset 24 gives 81.
                decoded[OffsetState.index] = (char) (OffsetState.current + shift);
                int current = OffsetState.index;
                decoded[current] -= charOffset;
                OffsetState.index = current + 1;
            }
            // Rotates left by rotation, the same way as the table decoder in CvmHandler: for
            // length 5 and rotation 2, "abcde" becomes "cdeab".
            if (rotation > 0) {
                OffsetState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int tail = OffsetState.rotation;
                System.arraycopy(copy, 0, decoded, length - tail, tail);
                int head = OffsetState.rotation;
                System.arraycopy(copy, head, decoded, 0, length - head);
            }
            // Reversal runs last, after the shift and the rotation.
            if (reverse) {
                char[] reversed = new char[length];
                OffsetState.index = 0;
                while (true) {
                    int position = OffsetState.index;
                    if (position >= length) {
                        break;
                    }
                    reversed[position] = decoded[length - position - 1];
                    position++;
                    OffsetState.index = position;
                }
                decoded = reversed;
            }
            return new String(decoded);
        }
    }

    public static com.welrotec.mfs.fenlafen.cdcvm.CvmStatus checkSupport(Context context) {
        int next = branchSeed + 111;
        branchState = next % 128;
        int parity = next % 2;
        // The counter updates around the call do not affect the returned status.
        com.welrotec.mfs.fenlafen.cdcvm.CvmStatus status = getSupportState(context);
        int after = branchState + 93;
        branchSeed = after % 128;
        int afterParity = after % 2;
        return status;
    }

    public static com.welrotec.mfs.fenlafen.cdcvm.a_2 getReaderInfo(Context context) {
        int next = branchSeed + 35;
        branchState = next % 128;
        int parity = next % 2;
        // The result is returned on even parity of the updated counter.
        com.welrotec.mfs.fenlafen.cdcvm.a_2 info = AuthListeners.createManager(context);
        int after = branchSeed + 13;
        branchState = after % 128;
        if ((after % 2 != 0 ? 1 : 0) == 0) {
            return info;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static void initCharOffset() {
        charOffset = 24;
    }

    public static com.welrotec.mfs.fenlafen.cdcvm.a_2 getLegacyInfo(Context context) {
        int next = branchSeed + 89;
        branchState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            // Returns the provider on even parity; the other branch calls getProvider but does not
            // return its value.
            return AuthListeners.getProvider(context);
        }
        AuthListeners.getProvider(context);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static com.welrotec.mfs.fenlafen.cdcvm.CvmStatus getSupportState(Context context) {
        int next = branchState + 61;
        branchSeed = next % 128;
        // The version gate is checked only when next is even; on odd parity, the secure-lock check
        // decides.
        if (next % 2 == 0 && Build.VERSION.SDK_INT < 57) {
            return com.welrotec.mfs.fenlafen.cdcvm.CvmStatus.ANDROID_VERSION_NOT_SUPPORTED;
        }
        int step = branchState + 123;
        branchSeed = step % 128;
        int parity = step % 2;

        // A device without a secure lock reports SECURE_LOCK_NOT_PRESENTED before SUPPORTED is
        // considered.
        if (!hasSecureLock(context)) {
            return com.welrotec.mfs.fenlafen.cdcvm.CvmStatus.SECURE_LOCK_NOT_PRESENTED;
        }

        com.welrotec.mfs.fenlafen.cdcvm.CvmStatus status = com.welrotec.mfs.fenlafen.cdcvm.CvmStatus.SUPPORTED;
        int after = branchSeed + 105;
        branchState = after % 128;
        int afterParity = after % 2;
        return status;
    }

    private static boolean hasSecureLock(Context context) {
        int next = branchSeed + 31;
        branchState = next % 128;
        int parity = next % 2;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Length is 9 minus the sign of the thread CPU time, so 8 once it is positive. The shift
        // is 131 less the high bits of the fade duration, and the rotation is 3 because
        // Color.alpha(0) is 0. The result is reversed.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(decrypt(9
                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                131 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), Color.alpha(0) + 3,
                "", true).intern());
        boolean keyguardSecure = keyguardManager.isKeyguardSecure();
        int after = branchState + 57;
        branchSeed = after % 128;
        int afterParity = after % 2;
        return keyguardSecure;
    }

    /**
     * Holds the simple class name, KeyguardChecker; nothing in the class reads it.
     */
    private static final String TAG = KeyguardChecker.class.getSimpleName();
}
