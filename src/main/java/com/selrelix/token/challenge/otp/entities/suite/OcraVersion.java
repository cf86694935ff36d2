/*
 * OCRA_1's value "OCRA-1" opens each suite string that OcraSuite builds.
 */
package com.selrelix.token.challenge.otp.entities.suite;

public enum  OcraVersion {
    OCRA_1("OCRA-1");

    private final String value;

    OcraVersion(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
