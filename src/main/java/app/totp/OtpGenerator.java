/*
 * Holds a hex secret and a digit count, and makes a code by passing the challenge to
 * HotpAlgorithm.generateOtp as an uppercase hex string.
 */
package app.totp;

import java.util.Locale;

public class OtpGenerator {
    private final String secret;
    private final int digits;

    public OtpGenerator(final String secret, final int digits) {
        this.secret = secret;
        this.digits = digits;
    }

    public String generate(final long challenge) {

        final String value = Long.toHexString(challenge).toUpperCase(Locale.getDefault());
        return HotpAlgorithm.generateOtp(this.secret, value, String.valueOf(digits));
    }
}
