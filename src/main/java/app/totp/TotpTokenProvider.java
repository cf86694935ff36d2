/*
 * Supplies time-based codes for an account from seed parameters looked up in the key store on
 * every call. getTokenValue divides the current UTC milliseconds by the step size to get the
 * counter, then passes the seed and size to OtpGenerator. getTokenTimeStepValue reports, as a
 * percentage, how far the clock is through the current step. When no parameters exist, they return
 * the empty string and 0.
 */
package app.totp;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.didm_auth.common.account.entities.Account;

import app.otp.model.SeedHashParams;
import app.auth.totp.TotpAccountProvider;
import account.AccountKeyStore;

import java.util.Calendar;
import java.util.TimeZone;

public class TotpTokenProvider implements TotpAccountProvider {
    private final AccountKeyStore keyStore;

    public TotpTokenProvider(AccountKeyStore keyStore) {
        this.keyStore = keyStore;
    }

    @Override
    public String getTokenValue(Account account) {
        String tokenValue = "";
        SeedHashParams accountContainer = keyStore.getAccountStore().getSeedHashParams(account);

        if (accountContainer != null) {
            final long timeStepReference = currentUtcMillis();
            final long timeStepInMillis = accountContainer.getTimeStepSize() * 1000L;
            // For example, a 30-second step at 90,000 ms gives counter 3.
            long timeStepCount = timeStepReference / timeStepInMillis;
            OtpGenerator otpGenerator = new OtpGenerator(accountContainer.getSeed(), accountContainer.getSize());
            tokenValue = otpGenerator.generate(timeStepCount);
        } else {
            String currentClass = this.getClass().getCanonicalName();
            // Missing parameters are logged, and the caller gets the empty string instead of an
            // exception.
            LogUtils.logWarningWithPriority(currentClass, "AccountContainerException", "Invalid AccountContainer", LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }

        return tokenValue;
    }

    @Override
    public int getTokenTimeStepValue(Account account) {
        int time = 0;
        SeedHashParams accountContainer = keyStore.getAccountStore().getSeedHashParams(account);

        if (accountContainer != null) {
            // setTimeStepSize rescales the step to milliseconds on the object the store returned.
            accountContainer.setTimeStepSize(accountContainer.getTimeStepSize() * 1000);
            long millisecondsElapsed = (int) timeStepRemainder(accountContainer.getTimeStepSize());
            // For example, a 30,000 ms step with 12,000 ms elapsed gives (12000 * 100) / 30000 =
            // 40.
            time = (int) ((millisecondsElapsed * 100) / accountContainer.getTimeStepSize());
        }

        return time;
    }

    private long currentUtcMillis() {
        // getTimeInMillis returns epoch milliseconds, which do not depend on the calendar's time
        // zone.
        Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        return utcCalendar.getTimeInMillis();
    }

    private long timeStepRemainder(long timeStep) {
        long currentTime = currentUtcMillis();
        // Integer division rounds down to the start of the current step, so the difference is the
        // time elapsed in that step, from 0 to timeStep - 1.
        long mills = currentTime / timeStep * timeStep;
        return currentTime - mills;
    }
}
