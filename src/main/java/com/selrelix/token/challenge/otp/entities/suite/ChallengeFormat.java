package com.selrelix.token.challenge.otp.entities.suite;

/**
 * Format of an OCRA challenge question, written in the suite string as its letter (QA08, QN06...).
 */
public enum ChallengeFormat {
    ALPHANUMERIC("A"),
    NUMERIC("N"),
    HEXADECIMAL("H");

    private final String value;

    ChallengeFormat(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
