package util.network;

import okhttp3.OkHttpClient;

/**
 * The tokenization server that {@link ApiClient#create} names: its base address and the HTTP client to reach it.
 */
public class SessionHandle {

    private final String baseUrl;
    private final OkHttpClient client;

    public SessionHandle(String baseUrl, OkHttpClient client) {
        this.baseUrl = baseUrl;
        this.client = client;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
