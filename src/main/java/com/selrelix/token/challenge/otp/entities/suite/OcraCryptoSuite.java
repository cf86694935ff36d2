package com.selrelix.token.challenge.otp.entities.suite;

/**
 * Crypto function of an OCRA suite: the HMAC function and the number of response digits
 * (0 means no truncation), written as e.g. HOTP-SHA256-8.
 */
public class OcraCryptoSuite {
    private final MacAlgorithm hashFunction;
    private final int truncationDigits;

    public OcraCryptoSuite(MacAlgorithm hashFunction, int truncationDigits) {
        this.hashFunction = hashFunction;
        this.truncationDigits = truncationDigits;
    }

    public MacAlgorithm getHashFunction() {
        return hashFunction;
    }

    public int getTruncationDigits() {
        return truncationDigits;
    }

    public String getValue() {
        return hashFunction.getValue() + "-" + truncationDigits;
    }
}
