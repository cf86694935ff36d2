package otp;

/**
 * The settings of an account's challenge OTP as stored (all as text): response length and time
 * step (unit and value). They carry no seed.
 */
public class OtpChallengeParams {
    private final String length;
    private final String timeStepUnit;
    private final String timeStepValue;

    public OtpChallengeParams(String length, String timeStepUnit, String timeStepValue) {
        this.length = length;
        this.timeStepUnit = timeStepUnit;
        this.timeStepValue = timeStepValue;
    }

    public String getTimeStepUnit() {
        return timeStepUnit;
    }

    public int getTimeStepValue() {
        return Integer.parseInt(timeStepValue);
    }

    public int getDefinitionValue() {
        return Integer.parseInt(length);
    }

    public int getDigits() {
        return getDefinitionValue();
    }

    /**
     * The time step in seconds.
     */
    public int getPeriod() {
        switch (timeStepUnit) {
            case "MINUTES":
                return getTimeStepValue() * 60;
            case "HOURS":
                return getTimeStepValue() * 3600;
            default:
                return getTimeStepValue();
        }
    }

    public String getSecret() {
        return null;
    }
}
