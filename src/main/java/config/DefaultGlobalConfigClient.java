package config;

import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;

import java.util.HashMap;
import java.util.Map;

import app.http.DefaultHttpTransport;
import app.ui.Utf8Utils;
import crypto.CryptoApi;

/**
 * Posts the device's public key and fingerprint to the global config endpoint and reads the JSON
 * answer.
 */
public class DefaultGlobalConfigClient implements GlobalConfigClient {
    private final DeviceRecognition deviceRecognition;

    public DefaultGlobalConfigClient(DeviceRecognition deviceRecognition, CryptoApi cryptoApi) {
        this.deviceRecognition = deviceRecognition;
    }

    @Override
    public HttpResponse request(String url, String devicePublicKey, RSAKeyPair serverPublicKey) {
        Map<String, String> body = new HashMap<>();
        body.put("devicePublicKey", devicePublicKey);
        body.put("deviceFingerprint", deviceRecognition.getDeviceFingerprintKey());
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/vnd.detectid.v9");
        headers.put("Content-Type", "application/json");
        return new DefaultHttpTransport().post(url, GsonUtil.toJson(body), headers);
    }

    @Override
    public boolean isValidResponse(HttpResponse response) {
        return response.getData() != null && response.getData().length > 0;
    }

    @Override
    public <T> T parseResponse(HttpResponse response, Class<T> type) {
        return GsonUtil.fromJson(Utf8Utils.decode(response.getData()), type);
    }
}
