/*
 * Gson model for the mobileChallengeToken object: an int OTP length and a TimeStep object. A
 * missing otpLength reads as 0, and a missing timeStep stays null.
 */
package com.selrelix.didm_auth.remote.model;

import com.selrelix.didm_auth.common.registration.payload.response.TimeStep;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileChallengeToken {

    @SerializedName("otpLength")
    @Expose
    private int otpLength;
    @SerializedName("timeStep")
    @Expose
    private TimeStep timeStep;

    public int getOtpLength() {
        return otpLength;
    }

    public TimeStep getTimeStep() {
        return timeStep;
    }

    public void setOtpLength(int otpLength) {
        this.otpLength = otpLength;
    }

    public void setTimeStep(TimeStep timeStep) {
        this.timeStep = timeStep;
    }
}
