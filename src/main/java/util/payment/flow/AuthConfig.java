package util.payment.flow;

import com.welrotec.mfs.fenlafen.payment.TransactionConfig;

/**
 * The transaction configuration that TransactionConfig.Builder builds: currency and country codes,
 * offline and online flags, mode, amount and timestamp.
 */
public class AuthConfig extends TransactionConfig {

    private final int currencyCode;
    private final int countryCode;
    private final boolean offline;
    private final int mode;
    private final long amount;
    private final long timestamp;
    private final boolean online;

    public AuthConfig(int currencyCode, int countryCode, boolean offline, int mode, long amount, long timestamp,
            boolean online) {
        this.currencyCode = currencyCode;
        this.countryCode = countryCode;
        this.offline = offline;
        this.mode = mode;
        this.amount = amount;
        this.timestamp = timestamp;
        this.online = online;
    }

    @Override
    public int getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public int getCountryCode() {
        return countryCode;
    }

    @Override
    public int getMode() {
        return mode;
    }

    // The getters the native library's start (util.crypto.jna.NativeLoader.verify) reads, matched to the values
    // by type and order, as no file names them alike (see README, payments).
    public int getAuthType() {
        return currencyCode;
    }

    public int getDefaultMode() {
        return countryCode;
    }

    public boolean isRequired() {
        return offline;
    }

    public int getLevel() {
        return mode;
    }

    public boolean isStrict() {
        return online;
    }

    public long getValidity() {
        return amount;
    }

    public long getInterval() {
        return timestamp;
    }
}
