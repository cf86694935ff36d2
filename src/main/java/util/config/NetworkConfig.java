package util.config;

import util.payment.flow.TimeoutConfig;

/**
 * The connection settings of {@code util.auth.ApiRequest}: its timeouts and retries are the ones
 * {@link TimeoutConfig} keeps; no file sets a base URL or a delay between retries, so the base is
 * empty (a request's path is its whole URL) and retries follow at once.
 */
public final class NetworkConfig {
    private NetworkConfig() {
    }

    public static int getConnectTimeout() {
        return (int) TimeoutConfig.getConnectTimeout();
    }

    public static int getReadTimeout() {
        return (int) TimeoutConfig.getReadTimeout();
    }

    public static int getRetryCount() {
        return TimeoutConfig.getRetries();
    }

    public static int getRetryDelay() {
        return 0;
    }

    public static String getBaseUrl() {
        return "";
    }
}
