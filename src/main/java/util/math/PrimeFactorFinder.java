package util.math;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decode.DecodeState;

import java.math.BigInteger;
import java.security.SecureRandom;

import util.security.crypto.binary.BigIntRandom;

/**
 * Miller-Rabin style compositeness test that, once the tested number is shown
 * to be composite, tries to extract a non-trivial factor of it. If the
 * supplied number is even, 2 is the factor. Messages are kept encoded and
 * decoded at run time.
 */

public abstract class PrimeFactorFinder {

    private static char[] cipherTable;
    private static char cipherWidth;
    // Rolling counters; the parity of parityCounter decides whether a found factor is returned or throws.
    private static int parityState;
    private static final BigInteger ONE;
    private static final BigInteger TWO;
    private static final BigInteger THREE;
    private static int parityCounter;

    static {
        parityCounter = 1;
        initCipherTable();
        ONE = BigInteger.valueOf(1);
        TWO = BigInteger.valueOf(2);
        THREE = BigInteger.valueOf(3);
        parityCounter = (parityState + 83) % 128;
    }

    public static final class FactorResult {
        // Rolling counters; the parity of parityState decides whether createSuccessWithoutFactor throws.
        private static int parityState;
        private static int parityCounter = 1;
        private boolean success;
        private BigInteger factor;

        private FactorResult(boolean success, BigInteger factor) {
            this.success = success;
            this.factor = factor;
        }

        static FactorResult createFailure() {
            parityState = (parityCounter + 7) % 128;
            FactorResult result = failure();
            parityState = (parityCounter + 73) % 128;
            return result;
        }

        static FactorResult createSuccessWithoutFactor() {
            parityCounter = (parityState + 73) % 128;
            FactorResult result = successWithoutFactor();
            int next = parityCounter + 75;
            parityState = next % 128;
            if (next % 2 == 0) {
                return result;
            }
            throw null;
        }

        static FactorResult createFound(BigInteger factor) {
            parityCounter = (parityState + 13) % 128;
            FactorResult result = found(factor);
            parityState = (parityCounter + 99) % 128;
            return result;
        }

        private static FactorResult found(BigInteger factor) {
            FactorResult result = new FactorResult(true, factor);
            parityState = (parityCounter + 67) % 128;
            return result;
        }

        private static FactorResult successWithoutFactor() {
            FactorResult result = new FactorResult(true, null);
            parityState = (parityCounter + 65) % 128;
            return result;
        }

        private static FactorResult failure() {
            FactorResult result = new FactorResult(false, null);
            parityCounter = (parityState + 39) % 128;
            return result;
        }

        public final boolean isSuccess() {
            int state = parityState;
            parityCounter = (state + 105) % 128;
            boolean result = success;
            parityCounter = (state + 71) % 128;
            return result;
        }
    }

    /**
     * Decodes a message: pairs of characters are mapped through a square
     * character table, then every character is xor-ed with a fixed mask.
     */
    private static String decode(byte shift, String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (DecodeState.lock) {
            char[] table = cipherTable;
            char width = cipherWidth;
            char[] out = new char[length];
            int pairedLength;
            // an odd trailing character is only shifted
            if (length % 2 != 0) {
                pairedLength = length - 1;
                out[pairedLength] = (char) (chars[pairedLength] - shift);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < pairedLength) {
                    DecodeState.firstChar = chars[DecodeState.index];
                    DecodeState.secondChar = chars[DecodeState.index + 1];
                    if (DecodeState.firstChar == DecodeState.secondChar) {
                        out[DecodeState.index] = (char) (DecodeState.firstChar - shift);
                        out[DecodeState.index + 1] = (char) (DecodeState.secondChar - shift);
                    } else {
                        DecodeState.firstRow = DecodeState.firstChar / width;
                        DecodeState.firstColumn = DecodeState.firstChar % width;
                        DecodeState.secondRow = DecodeState.secondChar / width;
                        DecodeState.secondColumn = DecodeState.secondChar % width;
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            // same column: step both rows back
                            DecodeState.firstRow = (DecodeState.firstRow + width - 1) % width;
                            DecodeState.secondRow = (DecodeState.secondRow + width - 1) % width;
                            int firstCell = DecodeState.firstRow * width + DecodeState.firstColumn;
                            int secondCell = DecodeState.secondRow * width + DecodeState.secondColumn;
                            int index = DecodeState.index;
                            out[index] = table[firstCell];
                            out[index + 1] = table[secondCell];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            // same row: step both columns back
                            DecodeState.firstColumn = (DecodeState.firstColumn + width - 1) % width;
                            DecodeState.secondColumn = (DecodeState.secondColumn + width - 1) % width;
                            int firstCell = DecodeState.firstRow * width + DecodeState.firstColumn;
                            int secondCell = DecodeState.secondRow * width + DecodeState.secondColumn;
                            int index = DecodeState.index;
                            out[index] = table[firstCell];
                            out[index + 1] = table[secondCell];
                        } else {
                            // otherwise swap the columns
                            int firstCell = DecodeState.firstRow * width + DecodeState.secondColumn;
                            int secondCell = DecodeState.secondRow * width + DecodeState.firstColumn;
                            int index = DecodeState.index;
                            out[index] = table[firstCell];
                            out[index + 1] = table[secondCell];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                out[i] ^= 0x359a;
            }
            decoded = new String(out);
        }
        return decoded;
    }

    static void initCipherTable() {
        cipherTable = new char[]{};
        cipherWidth = '\u0005';
    }

    /**
     * Runs up to {@code attempts} Miller-Rabin rounds on {@code n}. The result
     * is unsuccessful when no round shows {@code n} to be composite; otherwise
     * it is successful and carries a factor when one was found.
     */
    public static FactorResult findFactor(BigInteger n, SecureRandom random, int attempts) {
        checkInput(n,
                decode((byte) (TextUtils.lastIndexOf("", '0') + 89), "",
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9).intern());

        if (random == null) {
            throw new IllegalArgumentException(decode((byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 84),
                    "",
                    23 - View.resolveSizeAndState(0, 0, 0)).intern());
        }

        if (attempts <= 0) {
            throw new IllegalArgumentException(decode((byte) (-16777135 - Color.rgb(0, 0, 0)),
                    "",
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24).intern());
        }

        if (n.bitLength() == 2) {
            // 2 and 3 are prime
            return FactorResult.createFailure();
        }

        if (n.testBit(0)) {
            BigInteger nMinusOne = n.subtract(ONE);
            BigInteger nMinusTwo = n.subtract(TWO);

            int s = nMinusOne.getLowestSetBit();
            BigInteger t = nMinusOne.shiftRight(s);
            parityState = (parityCounter + 81) % 128;

            for (int attempt = 0; attempt < attempts; attempt++) {
                parityState = (parityCounter + 27) % 128;
                BigInteger a = BigIntRandom.randomInRange(TWO, nMinusTwo, random);
                BigInteger gcd = a.gcd(n);

                if (gcd.compareTo(ONE) > 0) {
                    return FactorResult.found(gcd);
                }

                BigInteger z = a.modPow(t, n);
                if (z.equals(ONE) || z.equals(nMinusOne)) {
                    continue;
                }

                boolean found = false;
                BigInteger result = z;

                for (int step = 1; step < s; step++) {
                    result = z.modPow(TWO, n);
                    if (result.equals(nMinusOne)) {
                        found = true;
                        break;
                    }

                    if (result.equals(ONE)) {
                        break;
                    }

                    z = result;
                }

                if (!found) {
                    if (!result.equals(ONE)) {
                        z = result.modPow(TWO, n);
                        if (!z.equals(ONE)) {
                            parityState = (parityCounter + 105) % 128;
                        } else {
                            z = result;
                        }
                    }

                    BigInteger g = z.subtract(ONE).gcd(n);
                    if (g.compareTo(ONE) > 0) {
                        int next = parityCounter + 51;
                        parityState = next % 128;
                        if (next % 2 == 0) {
                            return FactorResult.createFound(g);
                        }
                        FactorResult.createFound(g);
                        throw null;
                    }
                    return FactorResult.createSuccessWithoutFactor();
                }
            }

            return FactorResult.createFailure();
        }

        // the number is even; return 2 as a factor
        parityCounter = (parityState + 79) % 128;
        return FactorResult.createFound(TWO);
    }

    private static void checkInput(BigInteger n, String name) {
        parityCounter = (parityState + 49) % 128;
        if (n == null || n.signum() <= 0 || n.bitLength() < 2) {
            throw new IllegalArgumentException(
                    decode((byte) (57 - ExpandableListView.getPackedPositionGroup(0L)), "",
                            -TextUtils.lastIndexOf("", '0', 0, 0)).intern()
                            + name
                            + decode((byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 46), "",
                            26 - android.os.Process.getGidForName("")).intern());
        }
        parityState = (parityCounter + 1) % 128;
    }
}
