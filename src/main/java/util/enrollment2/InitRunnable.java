/*
 * Delivers the owner's current result to a callback after CharCipher.beforeResult has run, writing
 * a debug log line first. The log tag and message come from decodeString, which XORs each char
 * while holding the shared XorCipherState lock.
 */
package util.enrollment2;

import android.view.ViewConfiguration;

import callback.ResultCallback;

import cipher.XorCipherState;

import util.h.xy.logging.SecureLogger;

final class InitRunnable implements Runnable {
    // XOR key used by decodeString
    private static long key = 2612882236077033868L;
    // Obfuscation counters; their values are not used elsewhere
    private static int lastValue;
    private static int seed = 1;
    final CharCipher owner;
    final ResultCallback callback;

    // Decodes an obfuscated string: each char is XORed with multiplier * index and the key
    private static String decodeString(String s, int multiplier) {
        char[] chars = s != null ? s.toCharArray() : null;
        synchronized (XorCipherState.lock) {
            XorCipherState.multiplier = multiplier;
            char[] result = new char[chars.length];
            XorCipherState.index = 0;
            while (true) {
                int index = XorCipherState.index;
                if (index >= chars.length) {
                    return new String(result);
                }
                result[index] = (char) (chars[index] ^ XorCipherState.multiplier * index ^ key);
                XorCipherState.index++;
            }
        }
    }

    @Override
    public final void run() {
        // Called before the null check, so it runs even when there is no callback.
        CharCipher.beforeResult();
        if (callback != null) {
            int i = seed + 61;
            lastValue = i % 128;
            int parity = i % 2;
            SecureLogger.logDebug(decodeString("", 42709 - (android.os.Process.myPid() >> 22)).intern(),
                    decodeString("", 25693 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
            callback.onResult(CharCipher.getResult(owner));
        }
        int i = seed + 99;
        lastValue = i % 128;
        int parity = i % 2;
    }

    InitRunnable(CharCipher owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
