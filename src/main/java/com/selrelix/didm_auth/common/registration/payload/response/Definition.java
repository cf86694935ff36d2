/*
 * Describes a one-time-password setup: the code length, a TimeStep, and a SeedHashModel that is
 * added after construction through the single setter.
 */
package com.selrelix.didm_auth.common.registration.payload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Definition {

    @SerializedName("otpLength")

    @Expose
    private final int otpLength;

    @SerializedName("timeStep")

    @Expose
    private final TimeStep timeStep;

    @SerializedName("seedHash")

    @Expose
    private SeedHashModel seedHash;

    /**
     * Arguments are the time step first, then the length; seedHash stays null until setSeedHash is
     * called or Gson fills it.
     */
    public Definition(TimeStep timeStep, int otpLength) {
        this.timeStep = timeStep;
        this.otpLength = otpLength;
    }

    public int getOtpLength() {
        return otpLength;
    }

    public SeedHashModel getSeedHash() {
        return seedHash;
    }

    public TimeStep getTimeStep() {
        return timeStep;
    }

    public void setSeedHash(SeedHashModel seedHash) {
        this.seedHash = seedHash;
    }

}
