/*
 * Count and unit for the suite string's T part. OcraSuiteData writes the value, then the unit
 * letter, so 1 HOURS gives "-T1H".
 */
package com.selrelix.token.challenge.otp.entities.suite;

public class Timestamp {

    private final TimeUnit2 unit;
    private int value;

    public Timestamp(TimeUnit2 unit, int value) {
        this.unit = unit;
        this.value = value;
    }


    public int getValue() {
        return value;
    }

    public TimeUnit2 getUnit() {
        return unit;
    }


}
