/*
 * Wraps a key holder and a byte array as encrypted data; each getData call returns the held array
 * and advances a shared static counter.
 */
package util.bytes2;

import crypto3.EncryptedData;
import crypto3.KeyHolder;

@SuppressWarnings("unused")
final class ByteArraySource implements EncryptedData {

    private static int lastStep;
    private static int step = 1;

    private KeyHolder source;
    private byte[] data;

    /**
     * Stores both arguments as given; neither is checked for null.
     */
    ByteArraySource(KeyHolder source, byte[] data) {
        this.source = source;
        this.data = data;
    }

    @Override
    public final byte[] getData() {
        // Counter arithmetic on the static fields; the results are never read.
        int current = ByteArraySource.step;
        int shared = current & 0x13;
        // Computes step plus 0x13, so a step of 1 gives 20.
        int sum = ((current ^ 0x13 | shared) << 1) - ~-((current | 0x13) & ~shared) - 1;
        int reduced = sum % 128;
        lastStep = reduced;
        int parity = sum % 2;
        byte[] result = this.data;
        int masked = reduced & 0x5f;
        // Equals reduced plus 0x5f, so 20 gives 115, which becomes the next step.
        int next = masked + (reduced ^ 0x5f | masked);
        ByteArraySource.step = next % 128;
        int nextParity = next % 2;
        return result;
    }
}
