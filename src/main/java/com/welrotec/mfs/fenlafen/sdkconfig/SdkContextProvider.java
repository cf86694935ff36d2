/*
 * Returns the application Context held by MainThread, after logging a debug tag and message
 * through SecureLogger. Both strings come from decodeString, which shifts each seed character by
 * an offset, rotates the array and can then reverse it. decodeString runs under the CipherState
 * lock because it works through CipherState's shared static index and current fields.
 */
package com.welrotec.mfs.fenlafen.sdkconfig;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;

import app.config2.MainThread;
import decoding.CipherState;
import util.h.xy.logging.SecureLogger;

/**
 * This SdkContextProvider object will provide the application context on demand.
 */
public final class SdkContextProvider {

    private static int flowSeed = 1;
    private static int flowStep;
    /**
     * Subtracted from every produced character after the offset has been added.
     */
    private static int keyOffset = 7;

    public static Context getContext() {
        flowSeed = (flowStep + 37) % 128;
        // ImageFormat.UNKNOWN reports -1 bits and the empty string trims to 0, so these arguments
        // come to length 4, offset 85 and shift 3.
        String str = decodeString(ImageFormat.getBitsPerPixel(0) + 5, 85 - TextUtils.getTrimmedLength(""),
                3 - Color.green(0), "", true).intern();
        float length = PointF.length(0.0F, 0.0F);
        // A zero vector has length 0, so messageLength is 7; the shift below is 2 whenever the
        // clock reading is positive.
        int messageLength = 7 - (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1));
        int messageOffset = Color.red(0) + 73;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        SecureLogger.logDebug(str, decodeString(messageLength, messageOffset,
                3 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                "", true).intern());
        Context context = MainThread.getInstance().getContext();
        flowSeed = (flowStep + 97) % 128;
        return context;
    }

    private SdkContextProvider() {
    }

    private static String decodeString(int length, int offset, int shift, String seed, boolean loop) {
        char[] seedChars = null;
        if (seed != null) {
            seedChars = seed.toCharArray();
        }
        // Holding the lock keeps concurrent callers from interleaving their use of the shared
        // CipherState index and current.
        synchronized (CipherState.lock) {
            final char[] data = new char[length];
            CipherState.index = 0;
            while (CipherState.index < data.length) {
                // One seed character is read for each output character, so the seed must hold at
                // least length characters.
                CipherState.current = seedChars[CipherState.index];
                data[CipherState.index] = (char) (CipherState.current + offset);
                data[CipherState.index] -= keyOffset;
                CipherState.index++;
            }
            // Rotates left by shift, which must not exceed the length: "abcde" with shift 2
            // becomes "cdeab".
            if (shift > 0) {
                CipherState.shift = shift;
                final char temp[] = new char[data.length];
                System.arraycopy(data, 0, temp, 0, data.length);
                System.arraycopy(temp, 0, data, data.length - CipherState.shift, CipherState.shift);
                System.arraycopy(temp, CipherState.shift, data, 0, data.length - CipherState.shift);
            }
            // When loop is true the result comes back reversed, so "cdeab" is returned as "baedc".
            if (loop) {
                final char[] ret = new char[data.length];
                CipherState.index = 0;
                while (CipherState.index < data.length) {
                    ret[CipherState.index] = data[data.length - CipherState.index - 1];
                    CipherState.index++;
                }
                return new String(ret);
            }
            return new String(data);
        }
    }
}
