/*
 * Sends an encrypted inbox request for an account over HTTP and reads the replies. sendRequest
 * fetches the account's SDK key pair and server public key from the store, builds a payload of the
 * device fingerprint and the given authentication factor, encrypts it with a new
 * ChallengeEncryptor and posts it as JSON. That encryptor is kept in a field, so parseRegistry can
 * only decrypt after a sendRequest that reached the encryption step; until then the field is null
 * and parseRegistry logs and returns null. parseResponse and hasResponse decode response bodies
 * with Gson and need no keys.
 */
package app.inbox;

import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.didm_auth.inbox.payload.BusinessResponseInbox;
import com.selrelix.didm_auth.inbox.payload.PayLoadInbox;
import com.selrelix.didm_auth.inbox.payload.PayloadResponse;
import com.selrelix.didm_auth.inbox.payload.PushRegistry;

import app.accounts.AccountContainerStore;
import encryption.ChallengeEncryptor;

import crypto.CryptoApi;

import app.http.HttpTransport;

import java.util.HashMap;

public class PushInboxClient implements InboxApi {

    private final CryptoApi cryptoProvider;
    private final AccountContainerStore accountKeyStore;
    private final DeviceRecognition deviceRecognizer;
    private final HttpTransport httpTransport;
    /**
     * Replaced by each sendRequest that finds both keys, so parseRegistry always decrypts with the
     * keys of the account most recently sent for.
     */
    private ChallengeEncryptor requestEncryptor;

    public PushInboxClient(AccountContainerStore accountStore,
                           CryptoApi cryptoApi,
                           DeviceRecognition deviceRecognizer,
                           HttpTransport httpTransport) {

        this.cryptoProvider = cryptoApi;
        this.accountKeyStore = accountStore;
        this.deviceRecognizer = deviceRecognizer;
        this.httpTransport = httpTransport;
    }

    /**
     * The app instance ID comes from the device fingerprint UUID and the caller's string is stored
     * unchanged as the authentication factor; no other payload fields are set here.
     */
    private PayLoadInbox buildPayload(String recentDateTimeTimeMillis) {
        PayLoadInbox payloadRequest = new PayLoadInbox();
        payloadRequest.setAppInstanceID(deviceRecognizer.getUuidDeviceFingerprint());
        payloadRequest.setAuthenticationFactor(recentDateTimeTimeMillis);

        return payloadRequest;
    }

    @Override
    public Object parseResponse(HttpResponse httpResponse, Class cls) {
        // Bytes are decoded with the platform default charset; null data or any Gson failure
        // yields null, the failure also being logged. A null response is not checked here and
        // would throw, which is why hasResponse tests for null first.
        if (httpResponse.getData() != null) {
            try {
                return GsonUtil.fromJson(new String(httpResponse.getData()), cls);
            } catch (Exception e) {
                LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "Exception getDataHttpRespose", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            }
        }
        return null;
    }

    @Override
    public boolean hasResponse(HttpResponse response) {
        if (response != null) {
            // Two-level parse: the body is an envelope whose getM() string holds further JSON, and
            // only the inner response field decides the result. The inner fromJson is outside any
            // try, so a failure there propagates to the caller instead of returning false.
            BusinessResponseInbox businessResponseInbox = (BusinessResponseInbox) parseResponse(response, BusinessResponseInbox.class);
            if (businessResponseInbox != null) {
                // An inner message that parses to null is treated as having no response.
                PayloadResponse response2 = GsonUtil.fromJson(businessResponseInbox.getM(), PayloadResponse.class);
                return response2 != null && response2.getResponse() != null;
            }
        }
        return false;
    }

    @Override
    public HttpResponse sendRequest(String url, String authenticationFactor, Account account) throws SDKException {
        RSAKeyPair sdkPair = this.accountKeyStore.getSdkPairKey2048(account);
        RSAKeyPair publicServerKey = this.accountKeyStore.getPublicServerKey2048(account);
        // Missing keys give a log entry and a null return rather than an exception, so callers
        // must null-check the result; requestEncryptor keeps its previous value in this case.
        if (sdkPair == null || publicServerKey == null) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "AccountContainerException", "Invalid AccountContainer", LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return null;
        }
        this.requestEncryptor = new ChallengeEncryptor(this.cryptoProvider, publicServerKey, sdkPair);
        String json = GsonUtil.toJson(this.requestEncryptor.encrypt(buildPayload(authenticationFactor)));
        HashMap hashMap = new HashMap();
        hashMap.put("Accept", "application/vnd.detectid.v9");
        hashMap.put("Content-Type", "application/json");
        return this.httpTransport.post(url, json, hashMap);
    }

    @Override
    public Object parseRegistry(PushRegistry pushRegistry, Class cls) {
        try {
            // Round-trips through JSON to copy the registry's fields by name into a
            // BusinessRequest; any failure, including a null requestEncryptor, is logged and
            // returns null.
            String json = GsonUtil.toJson(pushRegistry);
            return this.requestEncryptor.decrypt(GsonUtil.fromJson(json, BusinessRequest.class), cls);
        } catch (Exception e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "Exception getDataHttpRespose", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return null;
        }
    }
}
