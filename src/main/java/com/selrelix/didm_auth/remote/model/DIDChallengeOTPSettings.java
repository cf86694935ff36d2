/*
 * Adds an emptiness flag to ChallengeOtpConfig. EMPTY is one shared instance built with all-null
 * arguments whose isEmpty returns true. Every other instance returns false, so callers can test
 * for absent settings by calling isEmpty.
 */
package com.selrelix.didm_auth.remote.model;

import app.otp.model.ChallengeOtpConfig;

public class DIDChallengeOTPSettings extends ChallengeOtpConfig {

    public DIDChallengeOTPSettings(String cryptoSuite, String ocraChallengeLength, String completionToken) {
        super(cryptoSuite, ocraChallengeLength, completionToken);
    }

    public DIDChallengeOTPSettings(String timeStep, String cryptoSuite, String ocraChallengeLength, String completionToken) {
        super(timeStep, cryptoSuite, ocraChallengeLength, completionToken);
    }

    public static final DIDChallengeOTPSettings EMPTY = new DIDChallengeOTPSettings(null, null, null, null) {
        @Override
        public boolean isEmpty() {
            return true;
        }
    };

    public boolean isEmpty() {
        return false;
    }
}
