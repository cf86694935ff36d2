/*
 * Holds four strings given to the constructor and returns them through getters that also step the
 * shared counters.
 */
package util.rpc;

import androidx.annotation.NonNull;

public final class ServiceConfig {
    // Control-flow counters; an unexpected parity ends in a NullPointerException.
    private static int flowState;
    private static int flowCheck = 1;

    public ServiceConfig(@NonNull String enrollmentTokenStr, @NonNull String tenantIdStr, @NonNull String apiKeyStr, @NonNull String serviceUrlStr) {
        apiKey = apiKeyStr;
        tenantId = tenantIdStr;
        enrollmentToken = enrollmentTokenStr;
        serviceUrl = serviceUrlStr;
    }

    private final String apiKey;
    private final String tenantId;
    private final String enrollmentToken;
    private final String serviceUrl;

    /**
     * flowState starts at 0, and each change in this class adds an even amount mod 128: 152 in
     * getTenantId and 148 in getServiceUrl. It therefore stays even, which makes state + 39 here
     * and state + 41 in getApiKey odd, so the getters return instead of throwing.
     */
    @NonNull
    public final String getEnrollmentToken() {
        int state = flowState;
        flowCheck = (state + 101) % 128;
        int next = state + 39;
        flowCheck = next % 128;
        if (next % 2 != 0) {
            return enrollmentToken;
        }
        throw null;
    }

    @NonNull
    public final String getApiKey() {
        int state = flowState;
        int next = state + 41;
        flowCheck = next % 128;
        if (next % 2 != 0) {
            flowCheck = (state + 39) % 128;
            return apiKey;
        }
        throw null;
    }

    @NonNull
    public final String getTenantId() {
        flowCheck = (flowState + 67) % 128;
        flowState = (flowCheck + 85) % 128;
        return tenantId;
    }

    @NonNull
    public final String getServiceUrl() {
        flowCheck = (flowState + 59) % 128;
        flowState = (flowCheck + 89) % 128;
        return serviceUrl;
    }

}
