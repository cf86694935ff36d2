/*
 * Immutable format and length pair. OcraSuiteData reads it to write the Q part of the suite
 * string.
 */
package com.selrelix.token.challenge.otp.entities.suite;

public class ChallengeQuestion {

    private final int length;
    private final ChallengeFormat format;

    public ChallengeQuestion(ChallengeFormat format, int length) {
        this.format = format;
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public ChallengeFormat getFormat() {
        return format;
    }
}
