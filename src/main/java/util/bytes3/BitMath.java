package util.bytes3;

/**
 * Sizes of the serialized form's parts; written from its caller ({@link ByteString}): {@link #roundUp} is the
 * count of bytes that a content length takes once encoded (one below 128; else one more than its bytes).
 */
final class BitMath {
    private BitMath() {
    }

    static int roundUp(int length) {
        if (length < 0x80) {
            return 1;
        }
        int count = 1;
        for (int rest = length; rest != 0; rest >>>= 8) {
            count++;
        }
        return count;
    }
}
