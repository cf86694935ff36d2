package app.totp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The soft token's code: HOTP over HMAC-SHA512 of the time-step counter (RFC 6238 vectors). */
public class SoftTokenTest {
    private static final String SEED = "3132333435363738393031323334353637383930"
            + "3132333435363738393031323334353637383930"
            + "3132333435363738393031323334353637383930"
            + "31323334";

    @Test
    public void codesMatchTheRfc6238Sha512Vectors() {
        OtpGenerator generator = new OtpGenerator(SEED, 8);
        assertEquals("90693936", generator.generate(59 / 30));
        assertEquals("25091201", generator.generate(1111111109L / 30));
        assertEquals("38618901", generator.generate(2000000000L / 30));
    }
}
