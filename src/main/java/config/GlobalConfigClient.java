package config;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;

/**
 * Fetches an account's global configuration from its server.
 */
public interface GlobalConfigClient {
    HttpResponse request(String url, String devicePublicKey, RSAKeyPair serverPublicKey) throws SDKException;

    boolean isValidResponse(HttpResponse response);

    <T> T parseResponse(HttpResponse response, Class<T> type);
}
