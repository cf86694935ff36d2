/*
 * Unchecked exception carrying a message and an integer code that defaults to 100. The no-argument
 * constructor takes its message from decode, which permutes the input with BitPermutation under
 * the static seed, unmasks the chars and drops a four-char header. The two-argument constructor
 * takes both code and message from the caller. decode reads stateA and writes stateB, statics
 * shared by every instance.
 */
package util.errors3;

import cipher.BitPermutation;

public final class ConfigException extends RuntimeException {

    private static long seed = 2500450181784712692L;
    private static int stateA = 0, stateB = 1;

    private String message;
    private int code = 100;

    public ConfigException() {
        super();
        this.message = decode("").intern();
    }

    // Decodes the default message; the first four chars of the permuted data are a header.
    private static String decode(String cipherText) {
        int s0 = stateA + 109;
        stateB = s0 % 128;
        // stateA is never written in this class, so s0 is 109, which is odd, and this branch runs.
        if (s0 % 2 != 0) {
            char[] inputData = cipherText != null ? cipherText.toCharArray() : null;
            char[] data = BitPermutation.permute(seed, inputData);
            stateB = (stateA + 27) % 128;
            int i = 4;
            while (i < data.length) {
                int s1 = stateA + 93;
                stateB = s1 % 128;
                // With stateA at 0, s1 is 93 and odd, so each char is unmasked and i moves up by
                // one. At i = 4 the factor (i - 4) * seed is 0, so data[4] is only XORed with
                // data[0].
                if (s1 % 2 != 0) {
                    data[i] = (char) (data[i] ^ data[i % 4] ^ (i - 4) * seed);
                    i++;
                    continue;
                }
                data[i] = (char) ((data[i] ^ data[i >>> 2]) & (i << 5 ^ seed));
                i += 14;
            }
            return new String(data, 4, data.length - 4);
        }
        throw null;
    }

    public ConfigException(int code, String message) {
        super();
        decode("").intern();
        this.code = code;
        this.message = message;
    }
}
