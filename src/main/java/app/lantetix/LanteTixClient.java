package app.lantetix;

import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;

import java.util.HashMap;
import java.util.Map;

import app.http.DefaultHttpTransport;
import crypto.CryptoApi;
import encryption.ChallengeEncryptor;

/**
 * Asks the face configuration URL for the current configuration: a sealed request naming this
 * device, sent with this device's key pair to the server's key. Sealing failures answer as a
 * response with the SDK error's code.
 */
public class LanteTixClient {
    private final DeviceRecognition deviceRecognition;
    private final CryptoApi cryptoApi;

    public LanteTixClient(DeviceRecognition deviceRecognition, CryptoApi cryptoApi) {
        this.deviceRecognition = deviceRecognition;
        this.cryptoApi = cryptoApi;
    }

    public HttpResponse sendLanteTixUpdate(String url, RSAKeyPair devicePair, RSAKeyPair serverKey) {
        Map<String, String> payload = new HashMap<>();
        payload.put("appInstanceID", deviceRecognition.getDeviceFingerprintKeySha256());
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/vnd.detectid.v9");
        headers.put("Content-Type", "application/json");
        try {
            String body = GsonUtil.toJson(new ChallengeEncryptor(cryptoApi, serverKey, devicePair).encrypt(payload));
            return new DefaultHttpTransport().post(url, body, headers);
        } catch (SDKException e) {
            HttpResponse failed = new HttpResponse(e.getCode(), null);
            failed.setMessage(e.getMessage());
            return failed;
        }
    }
}
