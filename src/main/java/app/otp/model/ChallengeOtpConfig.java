/*
 * Abstract Gson model of OTP challenge settings. Its four fields are written under the same JSON
 * names and marked with Expose, so they survive a Gson instance that skips unexposed fields. All
 * values are kept as strings, including length and step.
 */
package app.otp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class ChallengeOtpConfig {
    @Expose
    @SerializedName("otpLength")
    private final String otpLength;
    @Expose
    @SerializedName("timeStepType")
    private final String timeStepType;
    @Expose
    @SerializedName("timeStepValue")
    private final String timeStepValue;
    @Expose
    @SerializedName("seed")
    private final String seed;

    /**
     * Leaves seed null; because the fields are final, a seed cannot be added to this instance
     * later.
     */
    public ChallengeOtpConfig(String otpLength, String timeStepType, String timeStepValue) {
        this.otpLength = otpLength;
        this.timeStepType = timeStepType;
        this.timeStepValue = timeStepValue;
        seed = null;
    }

    public ChallengeOtpConfig(String otpLength, String timeStepType, String timeStepValue, String seed) {
        this.otpLength = otpLength;
        this.timeStepType = timeStepType;
        this.timeStepValue = timeStepValue;
        this.seed = seed;
    }

    public String getOtpLength() {
        return otpLength;
    }

    public String getSeed() {
        return seed;
    }

    public String getTimeStepType() {
        return timeStepType;
    }

    public String getTimeStepValue() {
        return timeStepValue;
    }
}
