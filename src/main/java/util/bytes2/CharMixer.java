/*
 * Updates two four-slot char buffers in place, reading slot (index+2)%4 of output and rewriting
 * slot (index+3)%4 of both buffers.
 */
package util.bytes2;

public final class CharMixer {
    // Multiply-with-carry step over two 4-slot char buffers
    public static void mix(char[] input, char[] output, int index) {
        // index must be non-negative, since a negative remainder would give an invalid array slot.
        int i0 = index % 4;
        int i1 = (index + 2) % 4;
        int i2 = (index + 3) % 4;
        char c0 = (char) ((input[i0] * 32718 + output[i1]) % 65535);
        output[i2] = (char) ((input[i2] * 32718 + output[i1]) / 65535);
        input[i2] = c0;
    }
}
