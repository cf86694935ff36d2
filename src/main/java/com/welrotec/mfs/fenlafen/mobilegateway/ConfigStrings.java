/*
 * Builds four public string constants once, when the class loads, by decoding them with a
 * TEA-style block decipher. The static block sets the four 16-bit keys first, then calls
 * decodeString once per constant with a length computed from a platform call. decodeString shares
 * the position counter and lock in CharDecodeState with the other decoders in this package, so
 * every decode holds that lock for its whole run. The trace and debug flags are compile-time
 * false, and the counter fields are only updated, never read for a decision here.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cc.CharDecodeState;

public final class ConfigStrings
{
    private static int flowState;
    private static int flowSeed = 1;
    public static final String SEED_A;
    public static final String SEED_B;
    public static final String SEED_C;
    public static final String SEED_D;
    public static final boolean TRACE_ENABLED = false;
    public static final boolean DEBUG = false;
    private static char cipherKey1;
    private static char cipherKey2;
    private static char cipherKey3;
    private static char cipherKey4;

	/**
	 * These keys must be set before any decodeString call, because the decipher rounds read them;
	 * the static block therefore calls this first.
	 */
	static void initKeys() {
		cipherKey1 = 56171;
		cipherKey2 = 18561;
		cipherKey3 = 24746;
		cipherKey4 = 50788;
	}

    static {
        initKeys();
        final long elapsedCpuTime = Process.getElapsedCpuTime();
        // The length is 2 plus the sign of the elapsed CPU time, so a positive CPU time gives a
        // length of 3.
        SEED_A = decodeString("", 2 + (int)((elapsedCpuTime > 0L) ? 1 : ((elapsedCpuTime == 0L) ? 0 : -1))).intern();
        final long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The length is 6 plus the sign of the packed position, so the sign of the returned long
        // alone moves it between 5 and 7.
        SEED_B = decodeString("", 6 + (int)((packedPositionForChild > 0L) ? 1 : ((packedPositionForChild == 0L) ? 0 : -1))).intern();
        // Shifting the scrollbar size right by 8 gives 0 for any size under 256, so the usual
        // length is 5.
        SEED_C = decodeString("", 5 + (ViewConfiguration.getScrollBarSize() >> 8)).intern();
        SEED_D = decodeString("", 8 + TextUtils.indexOf("", '0')).intern();
        final int step = flowSeed + 103;
        flowState = step % 128;
        final int parity = step % 2;
    }

    // TEA-style block decryption of obfuscated string constants
    private static String decodeString(final String encoded, final int length) {
        final char[] source = (encoded != null) ? encoded.toCharArray() : null;
        // position is a static counter shared across classes, so decoding without this lock would
        // let two threads interleave their block indices.
        synchronized (CharDecodeState.lock) {
            final char[] output = new char[source.length];
            CharDecodeState.position = 0;
            final char[] block = new char[2];
            // Each pass consumes two chars, so the source must have an even length; an odd length
            // would read one past the end at index + 1.
            while (true) {
                int index = CharDecodeState.position;
                if (index >= source.length) {
                    // Only the first length chars are returned, which drops any padding that the
                    // pairwise decoding leaves at the end.
                    return new String(output, 0, length);
                }
                block[0] = source[index];
                index++;
                block[1] = source[index];
                // Each block runs 16 rounds. delta starts at 58224 and drops by 40503 per round,
                // wrapping in int arithmetic.
                int delta = 58224;
                for (int round = 0; round < 16; round++) {
                    // The second half is undone before the first, which inverts an encryption that
                    // updated the first half first. Compound assignment on a char keeps only the
                    // low 16 bits, so all the arithmetic wraps modulo 65536.
                    block[1] -= block[0] + delta ^ (block[0] << 4) + cipherKey3 ^ (block[0] >>> 5) + cipherKey4;
                    block[0] -= block[1] + delta ^ (block[1] << 4) + cipherKey1 ^ (block[1] >>> 5) + cipherKey2;
                    delta -= 40503;
                }
                final int position = CharDecodeState.position;
                output[position] = block[0];
                output[position + 1] = block[1];
                CharDecodeState.position = position + 2;
            }
        }
    }
}
