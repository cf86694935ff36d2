/*
 * Each length holds a three-digit text for the suite string's S part, so 64 appears as "-S064". It
 * also holds the same value as an int.
 */
package com.selrelix.token.challenge.otp.entities.suite;

public enum SessionLength {

    S_064("064",64),
    S_128("128", 128),
    S_256("256", 256),
    S_512("512",512);

    private final String value;

    private final int numericValue;

    SessionLength(String v, int n) {
        this.value = v;
        this.numericValue = n;
    }

    public int getNumericValue() {
        return numericValue;
    }

    public String getValue() {
        return value;
    }
}
