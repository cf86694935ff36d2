/*
 * Registers a device in a first step: it makes a key pair for the target URL, sends that pair's
 * public key as a security definition together with a SHA-256 of the device fingerprint as JSON,
 * and posts it with fixed headers. The key manager is state shared with later steps, since the
 * pair it stores under the URL is the one whose public key goes out. Callers then pass the
 * returned response to hasValidPublicKey, which reads the body through parseResponse and accepts
 * it only when the server sent an RSA public key whose exponent and modulus both parse as
 * integers.
 */
package app.registration4;

import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.encryptor.utils.ShaUtils;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.registration.model.request.RegistrationRequest;
import com.selrelix.didm_auth.common.registration.model.response.FirstStepRegistrationResponse;
import com.selrelix.didm_auth.common.registration.payload.request.RegisterDeviceRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.math.BigInteger;
import java.util.HashMap;

import crypto.CryptoApi;
import app.keys.AccountUsernameResolver;
import app.keys.DefaultKeyManager;
import app.http.HttpTransport;

public class FirstStepRequestSender {

    private final HttpTransport httpConnector;
    private final Gson gson;
    private final DefaultKeyManager keyPairProvider;
    private final CryptoApi context;
    private final DeviceRecognition deviceRecognition;
    private final AccountUsernameResolver securityFactory;

    public FirstStepRequestSender(
            DeviceRecognition deviceRecognition,
            CryptoApi context,
            Gson gson,
            AccountUsernameResolver securityFactory,
            DefaultKeyManager keyPairProvider,
            HttpTransport httpConnector
    ) {
        this.gson = gson;
        this.keyPairProvider = keyPairProvider;
        this.context = context;
        this.deviceRecognition = deviceRecognition;
        this.securityFactory = securityFactory;
        this.httpConnector = httpConnector;
    }

    /**
     * Builds the body by filling a RegisterDeviceRequest with the public key's security definition
     * and then converting it to the wire model.
     */
    private String buildRequestBody(RSAKeyPair keyPair) {
        RegisterDeviceRequest firstStepRegistrationRequest = new RegisterDeviceRequest();
        firstStepRegistrationRequest.setSecurityDefinition(
                securityFactory.toSecurityDefinition(keyPair.getPblKey()));
        // Serialising and reparsing copies values across by JSON field name, so only fields whose
        // names also exist in RegistrationRequest survive the conversion.
        RegistrationRequest registrationRealRequest =
                gson.fromJson(gson.toJson(firstStepRegistrationRequest), RegistrationRequest.class);
        // A failed hash only logs a warning. The body is still built and returned, without the
        // masked instance ID set.
        try {
            registrationRealRequest.setMaskedAppInstanceID(ShaUtils
                    .stringToSHA256(deviceRecognition.getUuidDeviceFingerprint()));
        } catch (Exception e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(),
                    "getRequestBody", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        return gson.toJson(registrationRealRequest);
    }

    public HttpResponse register(String fullUrl) {
        // creates the key pairs for this URL before the public key is sent
        keyPairProvider.generatePairFor(context, fullUrl);
        String requestBody = buildRequestBody(keyPairProvider.getGeneratedPair(fullUrl));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/vnd.detectid.v8");
        headers.put("Content-Type", "application/json");
        return httpConnector.post(fullUrl, requestBody, headers);
    }

    /**
     * Returns null when the body is absent or is not valid JSON for the type. Only
     * JsonSyntaxException is caught, so other failures reach the caller. The bytes are decoded
     * with the platform default charset.
     */
    public <T> T parseResponse(HttpResponse httpResponse, Class<T> type) {
        T responseObject = null;
        if (httpResponse.getData() != null) {
            try {
                responseObject = GsonUtil.fromJson(
                        new String(httpResponse.getData()), type);
            } catch (JsonSyntaxException e) {
                LogUtils.logWarningWithPriority(getClass().getCanonicalName(),
                        "IOException registerDevice", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            }
        }
        return responseObject;
    }

    /**
     * Any missing link in the response chain, a null exponent or modulus, or a value that is not a
     * base-10 integer gives false.
     */
    public boolean hasValidPublicKey(HttpResponse httpResponse) {
        boolean isKeyValid = false;
        FirstStepRegistrationResponse registrationRealResponse = parseResponse(
                httpResponse, FirstStepRegistrationResponse.class);
        if (registrationRealResponse != null
                && registrationRealResponse.getSecurityDefinition() != null
                && registrationRealResponse.getSecurityDefinition().getServerSecurityDefinition() != null
                && registrationRealResponse.getSecurityDefinition().getServerSecurityDefinition().getRsaPublicKeyEntity() != null) {
            String exponent = registrationRealResponse.getSecurityDefinition()
                    .getServerSecurityDefinition().getRsaPublicKeyEntity().getExponent();
            String modulus = registrationRealResponse.getSecurityDefinition()
                    .getServerSecurityDefinition().getRsaPublicKeyEntity().getModulus();
            if (exponent == null || modulus == null) {
                return isKeyValid;
            }
            try {
                // The parsed values are discarded, because constructing them only checks the
                // format. For example, "101" passes, while "1A" throws NumberFormatException and
                // the method returns false.
                new BigInteger(exponent);
                new BigInteger(modulus);
            } catch (NumberFormatException ex) {
                return isKeyValid;
            }
            isKeyValid = !exponent.isEmpty() && !modulus.isEmpty();
        }
        return isKeyValid;
    }
}
