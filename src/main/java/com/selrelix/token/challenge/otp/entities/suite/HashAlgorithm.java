/*
 * Hash choice for the suite string. It is written after "-P", giving "-PSHA256".
 */
package com.selrelix.token.challenge.otp.entities.suite;

public enum HashAlgorithm {

    SHA256("SHA256");

    private final String value;

    HashAlgorithm(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
