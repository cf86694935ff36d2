/*
 * Sends encrypted JSON requests and parses JSON replies. sendRequest fetches the account's client
 * and server RSA key pairs from the store, wraps the payload with ChallengeEncryptor, serializes
 * the result and posts it through the transport. parseResponse turns reply bytes back into a typed
 * object.
 */
package app.secure.request;

import app.accounts.AccountContainerStore;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.google.gson.JsonParseException;
import crypto.CryptoApi;
import encryption.ChallengeEncryptor;
import app.error.ErrorCode;
import exceptions.AsymmetricKeyException;
import exceptions.ResponseParseException;
import java.util.HashMap;
import app.http.HttpTransport;
import app.ui.Utf8Utils;

public class SecureRequestClient implements PushSender {

    /**
     * Protected so subclasses can reuse the transport, key store and crypto API.
     */
    protected final HttpTransport connection;
    protected final AccountContainerStore keyProvider;
    protected final CryptoApi encryptor;

    public SecureRequestClient(AccountContainerStore keyProvider, CryptoApi encryptor, HttpTransport connection) {
        this.encryptor = encryptor;
        this.keyProvider = keyProvider;
        this.connection = connection;
    }

    @Override
    public Object parseResponse(HttpResponse response, Class responseType) throws ResponseParseException {
        // Bytes are decoded as UTF-8 before Gson parsing; only JsonParseException becomes
        // ResponseParseException, so other failures propagate unchanged.
        try {
            return GsonUtil.fromJson(Utf8Utils.decode(response.getData()), responseType);
        } catch (JsonParseException ex) {
            throw new ResponseParseException(ErrorCode.ERROR_PARSING_RESPONSE);
        }
    }

    @Override
    public HttpResponse sendRequest(String endPoint, Object requestData, Account account) throws SDKException {
        RSAKeyPair clientPair = keyProvider.getSdkPairKey2048(account);
        RSAKeyPair serverPair = keyProvider.getPublicServerKey2048(account);

        // Checked before any encryption or network call, so a missing key pair fails fast without
        // sending anything.
        if (clientPair == null || serverPair == null) {
            throw new AsymmetricKeyException(ErrorCode.ERROR_ASYMMETRIC_KEY);
        }
        String encrypted = GsonUtil.toJson(new ChallengeEncryptor(encryptor, serverPair, clientPair).encrypt(requestData));
        // A fresh header map is built on each call, so header changes never carry over between
        // requests.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/vnd.detectid.v9");
        headers.put("Content-Type", "application/json");
        return connection.post(endPoint, encrypted, headers);
    }
}
