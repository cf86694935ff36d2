/*
 * Sends the second, encrypted registration step and reads its encrypted reply. sendRegistration
 * fetches two key pairs stored under the URL by the key manager, builds a ChallengeEncryptor from
 * them, encrypts a device-description model built from the device data source, and posts it. The
 * encryptor is kept in a field and parseResponse decrypts with it, so a response can only be read
 * after sendRegistration has run on the same instance. isValidResponse wraps parseResponse into a
 * yes-or-no check.
 */
package app.registration4;

import android.os.Build;

import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.registration.model.request.DeviceInfoModel;
import com.selrelix.didm_auth.common.registration.model.request.SdkModel;
import com.selrelix.didm_auth.common.registration.model.request.SecondRegisterDeviceModel;
import com.selrelix.didm_auth.common.registration.model.response.SecondStepRegistrationResponse;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.google.gson.Gson;

import java.util.HashMap;

import crypto.CryptoApi;
import app.device.DeviceDataSource;
import encryption.ChallengeEncryptor;
import app.error.ErrorCode;
import exceptions.AsymmetricKeyException;
import exceptions.RequestParsingException;
import exceptions.ResponseParseException;
import app.keys.DefaultKeyManager;
import app.http.HttpTransport;

public class SecondStepRequestSender {

    private final HttpTransport httpConnector;
    private final Gson gson;
    private final CryptoApi context;
    private final DeviceRecognition deviceRecognition;
    private final DeviceDataSource deviceInfoProvider;
    /**
     * Replaced on each sendRegistration call, so parsing always uses the encryptor made by the
     * latest send. It is null until the first send.
     */
    private ChallengeEncryptor cipher;

    public SecondStepRequestSender(DeviceRecognition deviceRecognition,
                                   CryptoApi context,
                                   Gson gson,
                                   DeviceDataSource deviceInfoProvider,
                                   HttpTransport httpConnector
    ) {
        this.gson = gson;
        this.context = context;
        this.deviceRecognition = deviceRecognition;
        this.deviceInfoProvider = deviceInfoProvider;
        this.httpConnector = httpConnector;
    }

    /**
     * Gathers the device description that travels in the encrypted body. Its values come from the
     * data source, the device fingerprint and the platform model name.
     */
    private SecondRegisterDeviceModel createDeviceModel() {
        SecondRegisterDeviceModel request = new SecondRegisterDeviceModel();
        SdkModel sdkModel = new SdkModel();
        sdkModel.setVersion(deviceInfoProvider.getSDKVersion());
        DeviceInfoModel deviceInfo = new DeviceInfoModel();
        deviceInfo.setOs(deviceInfoProvider.getOSVersion());
        deviceInfo.setSdkModel(sdkModel);
        deviceInfo.setPhoneId(deviceInfoProvider.getPhoneId());
        // This step sends the raw fingerprint inside the encrypted body, whereas the first step
        // sends only its SHA-256.
        deviceInfo.setAppInstanceID(deviceRecognition.getUuidDeviceFingerprint());
        // The model name is wrapped in parentheses, so a model "Pixel" is sent as "(Pixel)".
        deviceInfo.setModel(String.format("(%s)", Build.MODEL));
        deviceInfo.setPushNotificationProvider(deviceInfoProvider.getPushProviderName());
        deviceInfo.setMobileID(deviceInfoProvider.getMobileID());
        deviceInfo.setApplicationName(deviceInfoProvider.getApplicationName());
        request.setDeviceInfo(deviceInfo);
        return request;
    }

    public HttpResponse sendRegistration(String url, DefaultKeyManager keyStore) throws SDKException {
        // Both pairs are looked up by the same URL string, so it must match the key under which
        // they were stored.
        RSAKeyPair temporalPairKeys = keyStore.getServerPair(url);
        RSAKeyPair permanentPairKeys = keyStore.getGeneratedPair(url);
        // The generated pair must carry both halves, while the server pair is only checked for
        // null. Any gap throws before anything is encrypted or sent.
        if (temporalPairKeys == null || permanentPairKeys == null || permanentPairKeys.getPblKey() == null
                || permanentPairKeys.getPrvKey() == null) {
            throw new AsymmetricKeyException(ErrorCode.ERROR_ASYMMETRIC_KEY);
        }
        cipher = new ChallengeEncryptor(context,
                temporalPairKeys, permanentPairKeys);
        // Gson serialises the encryptor's output object, not the plain model.
        String requestBody = gson.toJson(
                cipher.encrypt(createDeviceModel()));
        HashMap<String, String> header = new HashMap<>();
        header.put("Accept", "application/vnd.detectid.v9+2");
        header.put("Content-Type", "application/json");
        return httpConnector.post(url, requestBody, header);
    }

    /**
     * Reads the body as a BusinessRequest envelope and decrypts it into the requested type. A
     * RequestParsingException becomes a ResponseParseException. Any other exception is logged and
     * null is returned, as it is for an absent body.
     */
    public <T> T parseResponse(HttpResponse httpResponse, Class<T> type) throws ResponseParseException {
        T responseObject = null;
        if (httpResponse.getData() != null) {
            try {
                BusinessRequest businessRequest = GsonUtil.fromJson(
                        new String(httpResponse.getData()), BusinessRequest.class);
                responseObject = cipher.decrypt(businessRequest, type);
            } catch (RequestParsingException e) {
                throw new ResponseParseException(ErrorCode.ERROR_PARSING_RESPONSE);
            } catch (Exception e) {
                LogUtils.logWarningWithPriority(getClass().getCanonicalName(),"Exception getDataHttpResponse", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            }
        }
        return responseObject;
    }

    public boolean isValidResponse(HttpResponse httpResponse) {
        SecondStepRegistrationResponse secondStep = null;
        try {
            secondStep = parseResponse(
                    httpResponse, SecondStepRegistrationResponse.class);
        } catch (SDKException e) { /* an unparsable response counts as invalid */ }
        // A response is valid only when it decrypts and carries a service definition. A null
        // result from parsing also counts as invalid.
        return secondStep != null && secondStep.getServiceDefinition() != null;
    }
}
