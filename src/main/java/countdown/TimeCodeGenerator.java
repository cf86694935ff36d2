package countdown;

import app.totp.OtpGenerator;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeCodeGenerator {

    /**
     * Returns this phone's current epoch time in milliseconds.
     */
    private long utcMillis() {
        // Epoch milliseconds do not depend on time zone, so GMT does not change the value.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
    }

    /**
     * Returns the remainder of this user's epoch time divided by requestPeriod.
     *
     * @param requestPeriod Time period in milliseconds
     */
    public long remainderInPeriod(int requestPeriod) {
        long utcMillis = utcMillis();
        // This is utcMillis modulo requestPeriod. For example, 65000 with a 30000 period gives
        // 5000. A zero period throws ArithmeticException.
        return utcMillis - ((utcMillis / requestPeriod) * requestPeriod);
    }

    /**
     * Returns the generated code for this moment.
     *
     * @param key         Secret key
     * @param reqPeriod   Time period (In milliseconds)
     * @param codeDigits: Total code digits that were requested
     */
    public String generateCode(String key, int reqPeriod, int codeDigits) {
        // The counter steps once per period. For example, 65000 ms with a 30000 period gives 2, so
        // every call within one period yields the same code.
        long counter = utcMillis() / reqPeriod;
        OtpGenerator codeGenerator = new OtpGenerator(key, codeDigits);
        return codeGenerator.generate(counter);
    }
}
