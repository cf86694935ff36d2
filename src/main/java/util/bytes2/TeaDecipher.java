/*
 * Decrypts a two-char block in place with four 16-bit key parts. Each round first updates
 * buffer[1] from buffer[0], then buffer[0] from the new buffer[1], and then steps sum down.
 */
package util.bytes2;

public final class TeaDecipher {
    // 16 TEA-style decryption rounds on a two-char block
    public static void decipher(char[] buffer, char key0, char key1, char key2, char key3) {
        char sum = 58224;

        for (int i = 0; i < 16; ++i) {
            char d0 = (char) (buffer[0] + sum);
            char d1 = (char) ((buffer[0] << 4) + key2);
            char d2 = (char) ((buffer[0] >>> 5) + key3);

            buffer[1] = (char) (buffer[1] - (d0 ^ d1 ^ d2));
            // The copy of buffer[0] keeps the subtraction order explicit before buffer[0] is
            // reassigned.
            char b0 = buffer[0];

            char d3 = (char) (buffer[1] + sum);
            char d4 = (char) ((buffer[1] << 4) + key0);
            char d5 = (char) ((buffer[1] >>> 5) + key1);

            buffer[0] = (char) (b0 - (d3 ^ d4 ^ d5));
            // char arithmetic wraps modulo 65536, so sum cycles without overflow errors.
            sum = (char) (sum - 40503);
        }
    }

}
