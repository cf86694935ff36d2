/*
 * Unit letters written after the timestamp count, so 30 MINUTES gives "-T30M".
 */
package com.selrelix.token.challenge.otp.entities.suite;

public enum TimeUnit2 {

    SECONDS("S"),
    MINUTES("M"),
    HOURS("H");

    private final String value;

    TimeUnit2(String v) {
        this.value = v;
    }

    public String getValue() {
        return value;
    }
}
