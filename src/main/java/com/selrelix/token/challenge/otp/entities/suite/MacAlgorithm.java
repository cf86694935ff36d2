package com.selrelix.token.challenge.otp.entities.suite;

/**
 * HMAC function of an OCRA crypto suite, as written in the suite string.
 */
public enum MacAlgorithm {
    HOTP_SHA1("HOTP-SHA1"),
    HOTP_SHA256("HOTP-SHA256"),
    HOTP_SHA512("HOTP-SHA512");

    private final String value;

    MacAlgorithm(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
