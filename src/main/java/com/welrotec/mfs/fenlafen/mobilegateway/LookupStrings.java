/*
 * Holds one public constant, SEED, which the static block decodes after it sets the 64-bit key.
 * Decoding XORs each char with the factor times its index and with the key, under the lock in
 * CharCipher, whose factor and position are shared static state.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

import android.view.ViewConfiguration;

import cc.CharCipher;

public final class LookupStrings
{
    private static int flowSeed = 1;
    private static int flowState;
    private static long key;

	/**
	 * The key must be set before decodeString runs, so the static block calls this first.
	 */
	static void initKey() {
		key = -1402394803869357436L;
	}

	public static final boolean DEBUG = false;
    public static final String SEED;

    static {
        initKey();
        // An edge slop under 65536 shifted right by 16 gives 0, so the factor is 35671.
        SEED = decodeString("", 35671 + (ViewConfiguration.getEdgeSlop() >> 16)).intern();
        final int step = flowSeed + 15;
        flowState = step % 128;
        final int parity = step % 2;
    }

    // XOR-based decoding of obfuscated string constants
    private static String decodeString(final String encoded, final int factor) {
        final char[] source = (encoded != null) ? encoded.toCharArray() : null;
        // factor and position live in CharCipher as statics, so the lock keeps concurrent decodes
        // from overwriting each other's values.
        synchronized (CharCipher.lock) {
            CharCipher.factor = factor;
            final char[] output = new char[source.length];
            CharCipher.position = 0;
            while (true) {
                final int index = CharCipher.position;
                if (index >= source.length) {
                    return new String(output);
                }
                // Multiplication binds tighter than XOR, so the index is scaled first. XOR with
                // the long key widens the value to long, and the char cast keeps only its low 16
                // bits. Because XOR is its own inverse, the same step both encodes and decodes.
                output[index] = (char) (source[index] ^ CharCipher.factor * index ^ key);
                CharCipher.position++;
            }
        }
    }

    /**
     * The private constructor stops the class from being instantiated.
     */
    private LookupStrings() {}
}
