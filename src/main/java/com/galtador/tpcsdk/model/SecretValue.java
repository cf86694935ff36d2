package com.galtador.tpcsdk.model;

/**
 * @file SecretValue.java
 */
public final class SecretValue {
    // Rolling state mixed on every access; some parities end in a NullPointerException.
    private static int tick;
    /**
     * getValue only reads tock and only writes tick. Nothing shown changes tock, so it stays 1.
     */
    private static int tock = 1;
    private final String value;

    public SecretValue(String value) {
        this.value = value;
    }

    public final String getValue() {
        int current = tock;
        int shifted = (current ^ 0x33 | current & 0x33) << 1;
        int negated = -(current & ~0x33 | ~current & 0x33);
        // The terms reduce to tock + 51. With tock = 1 that is 52, which is even, so the stored
        // value is returned. An even tock would reach the throw.
        int sum = (shifted ^ negated) + ((shifted & negated) << 1);
        tick = sum % 128;
        if (sum % 2 == 0) {
            String result = this.value;
            int flipped = current & ~0x41 | ~current & 0x41;
            int carry = -(-((current & 0x41) << 1));
            int total = ((flipped | carry) << 1) - (carry ^ flipped);
            tick = total % 128;
            return result;
        }
        throw null;
    }
}
