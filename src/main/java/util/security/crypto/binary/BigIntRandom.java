package util.security.crypto.binary;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Random big integers.
 */
public final class BigIntRandom {
    private BigIntRandom() {
    }

    /**
     * A uniformly drawn value from min to max, both included.
     */
    public static BigInteger randomInRange(BigInteger min, BigInteger max, SecureRandom random) {
        if (min.compareTo(max) > 0) {
            throw new IllegalArgumentException("'min' may not be greater than 'max'");
        }
        BigInteger range = max.subtract(min);
        BigInteger x;
        do {
            x = new BigInteger(range.bitLength(), random);
        } while (x.compareTo(range) > 0);
        return x.add(min);
    }
}
