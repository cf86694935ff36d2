/*
 * Reports whether the keyguard is restricting input and whether the screen is interactive, each by
 * fetching a system service and querying it. The service names and log texts passed along are
 * produced at run time by decode, which runs a 16-round Feistel-style block cipher over pairs of
 * ints with the class-wide key. The static initializer must set that key before any method calls
 * decode. decode holds BlockCipher.lock because it works through BlockCipher's shared static
 * fields.
 */
package util.auth.session;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.PowerManager;
import android.view.ViewConfiguration;

import app.config2.MainThread;

import cipher.BlockCipher;

import util.h.xy.logging.SecureLogger;

/**
 * Checks Android device state (lock screen, screen interactive).
 */
public class DeviceStateChecker {

    static {
        // The key field declares no initializer, so the value set here is not overwritten later in
        // class initialization.
        initKey();
    }

    private static final String className = (DeviceStateChecker.class.getName());

    /**
     * Checks if the device screen is currently locked (keyguard showing).
     *
     * @return true if the keyguard is active, false otherwise.
     */
    public static boolean isKeyguardLocked() {
        KeyguardManager km = null;

        long startTime = ViewConfiguration.getGlobalActionKeyTimeout();
        // The length arguments come from device values: a positive global action key timeout gives
        // 3 + 1 = 4, and a minimum fling velocity below 65536 shifts to 0, giving 6.
        SecureLogger.logDebug(decode(new int[]{}, 3 + (startTime < 0 ? -1 : (startTime == 0 ? 0 : 1))).intern(), decode(new int[]{}, 6+(ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern());

        Context ctx = MainThread.getInstance().getContext();

        Object systemService = ctx.getSystemService(decode(new int[]{}, 8-(ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
        km = (KeyguardManager) systemService;

        // A missing KeyguardManager yields false rather than a NullPointerException.
        boolean isLocked = km != null && km.inKeyguardRestrictedInputMode();
        return isLocked;

    }

    /**
     * Checks if the screen is currently interactive (on).
     *
     * @return true if the screen is on, false otherwise.
     */
    public static boolean isScreenInteractive(Context context) {
        SecureLogger.logDebug(decode(new int[]{}, 4+(ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), decode(new int[]{}, android.os.Process.getGidForName("") + 8).intern());

        // Color.red(0) is 0, so five decoded characters are kept.
        Object pm = context.getSystemService(decode(new int[]{}, Color.red(0) + 5).intern());
        PowerManager powerManager = (PowerManager) pm;
        boolean isInteractive = powerManager.isInteractive();

        return isInteractive;
    }

    static void initKey() {
        int[] i1 = {};

        key = i1;
    }

    private static int[] key;

    /**
     * Decodes an obfuscated string packed into ints, two chars per int, 16-round block cipher.
     */
    private static String decode(int[] data, int length) {
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] out = new char[data.length << 1];
            // Works on a copy so the reversals below never reorder the shared key.
            int[] roundKey = (int[]) key.clone();
            BlockCipher.index = 0;
            // Each pass consumes two ints, one 64-bit block of four chars.
            while (BlockCipher.index < data.length) {
                int pos = BlockCipher.index;
                block[0] = (char) (data[pos] >> 16);
                block[1] = (char) data[pos];
                block[2] = (char) (data[pos + 1] >> 16);
                block[3] = (char) data[pos + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                // Reversed before the rounds and reversed back after them, so each block starts
                // from the same key order.
                BlockCipher.reverseKeys(roundKey);
                for (int i = 0; i < 16; i++) {
                    BlockCipher.left ^= roundKey[i];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    int tmp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = tmp;
                }
                // Undoes the last round's swap, then whitens with entries 16 and 17, so the key
                // needs at least 18 entries.
                int tmp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = tmp;
                BlockCipher.right = tmp ^ roundKey[16];
                BlockCipher.left ^= roundKey[17];
                int left = BlockCipher.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipher.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipher.reverseKeys(roundKey);
                int current = BlockCipher.index;
                out[current << 1] = block[0];
                out[(current << 1) + 1] = block[1];
                out[(current << 1) + 2] = block[2];
                out[(current << 1) + 3] = block[3];
                BlockCipher.index = current + 2;
            }
            // Trims the output to the requested length; four ints give eight chars, and a length
            // of 6 keeps the first six.
            return new String(out, 0, length);
        }
    }
}
