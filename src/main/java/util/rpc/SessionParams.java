/*
 * Carries the five strings that SecureChannel.createSession formats into the request URL and
 * headers. The getters step the shared counters and return the stored value, and nothing in this
 * class branches on either counter.
 */
package util.rpc;

import androidx.annotation.NonNull;

public final class SessionParams {
    // Control-flow counters kept in step with each accessor call.
    private static int flowCheck = 1;
    private static int flowState;

    /**
     * Argument order differs from field order: tenant id is third, service URL fourth and token
     * last.
     */
    public SessionParams(@NonNull String clientId, @NonNull String deviceId, @NonNull String tenantId, @NonNull String serviceUrl, @NonNull String token) {
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.tenantId = tenantId;
        this.serviceUrl = serviceUrl;
        this.token = token;
    }

    private final String clientId;
    private final String deviceId;
    private final String serviceUrl;
    private final String tenantId;
    private final String token;

    /**
     * The second assignment replaces the first, so each call leaves flowCheck at flowState + 77
     * mod 128.
     */
    @NonNull
    public final String getClientId() {
        int state = flowState;
        flowCheck = (state + 59) % 128;
        flowCheck = (state + 77) % 128;
        return this.clientId;
    }

    @NonNull
    public final String getDeviceId() {
        int state = flowState;
        flowCheck = (state + 53) % 128;
        flowCheck = (state + 43) % 128;
        return this.deviceId;
    }

    @NonNull
    public final String getTenantIdValue() {
        flowState = (flowCheck + 105) % 128;
        return this.tenantId;
    }

    @NonNull
    public final String getToken() {
        // Reads flowCheck once, so the final flowState is flowCheck + 61 mod 128, whatever the
        // first assignment wrote.
        int check = flowCheck;
        flowState = (check + 1) % 128;
        flowState = (check + 61) % 128;
        return this.token;
    }

    @NonNull
    public final String getServiceUrl() {
        int check = flowCheck;
        flowState = (check + 43) % 128;
        flowState = (check + 57) % 128;
        return this.serviceUrl;
    }
}
