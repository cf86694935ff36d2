/*
 * Joins version, crypto function and data with colons into a suite string: "OCRA-1:", then the
 * crypto function value, then OcraSuiteData's string. All three parts must be non-null, or
 * buildSuiteString throws NullPointerException.
 */
package com.selrelix.token.challenge.otp.entities.suite;

import com.selrelix.token.challenge.otp.entities.suite.OcraCryptoSuite;

public class OcraSuite {
    private final OcraVersion version;
    private final OcraCryptoSuite cryptoFunction;
    private final OcraSuiteData data;

    public OcraSuite(OcraVersion v, OcraCryptoSuite cs, OcraSuiteData suiteData){
        this.version = v;
        this.cryptoFunction = cs;
        this.data = suiteData;
    }

    public String buildSuiteString(){
        return version.getValue()+":"+cryptoFunction.getValue()+":"+data.buildSuiteString();
    }

    public OcraCryptoSuite getCryptoFunction() {
        return cryptoFunction;
    }

    public OcraSuiteData getData() {
        return data;
    }

    public OcraVersion getVersion() {
        return version;
    }
}
