/*
 * Runs a two-step device registration against a URL and reports the outcome to two optional
 * callbacks: an EnrollmentResultHandler for success or failure, and a server response listener
 * that receives a numeric code as a string. startRegistration checks the URL, sends the first step
 * and stores the server keys in a fresh DefaultKeyManager. completeRegistration then sends the
 * second step with that same key manager, merges both responses and saves the account through the
 * base class. Every failure ends in notifyFailure, and handleErrorResponse maps a failed HTTP
 * result to the matching exception and listener code.
 */
package app.registration3;

import android.content.Context;
import android.text.TextUtils;

import app.device.DeviceDataSource;
import app.error.ErrorCode;
import exceptions.AsymmetricKeyException;
import exceptions.BadUrlException;
import exceptions.RequestParsingException;
import exceptions.ResponseParseException;
import exceptions.ServerErrorException;
import exceptions.UnreachableException;
import app.http.HttpTransport;
import app.keys.AccountUsernameResolver;
import app.keys.DefaultKeyManager;
import app.otp.model.NetworkSettings;
import app.registration4.FirstStepRequestSender;
import app.registration4.SecondStepRequestSender;
import account.AccountKeyStore;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.handler.EnrollmentResultHandler;
import com.selrelix.didm_auth.common.registration.listener.DeviceRegistrationServerResponseListener;
import com.selrelix.didm_auth.common.registration.model.RegistrationServerResponse;
import com.selrelix.didm_auth.common.registration.model.response.FirstStepRegistrationResponse;
import com.selrelix.didm_auth.common.registration.model.response.SecondStepRegistrationResponse;
import com.selrelix.didm_auth.common.registration.payload.QRCodeRegistrationContent;
import com.selrelix.didm_auth.common.registration.payload.response.RegisterDeviceResponse;
import com.selrelix.didm_auth.common.registration.payload.response.ResponseCode;
import com.selrelix.didm_auth.common.registration.payload.response.ServiceDefinition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Date;

import crypto.CryptoApi;

public class DeviceRegistrationHandler extends DeviceRegistrationBase implements DeviceRegistrationApi {
    private final HttpTransport callback;
    /**
     * register sets this, and notifySuccess and notifyFailure read it. A direct startRegistration
     * call reuses whatever handler an earlier register call left, or null.
     */
    private EnrollmentResultHandler resultHandler;

    public DeviceRegistrationHandler(final Context context, final DeviceRecognition deviceRecognition, final CryptoApi registrationSettings, final AccountKeyStore accountStorage, final NetworkSettings networkSettings, final Gson gson, final AccountUsernameResolver keyManager, final RegistrationOptions registrationOptions, final DeviceDataSource eventLogger, final HttpTransport callback) {
        super(context, deviceRecognition, registrationSettings, accountStorage, networkSettings, gson, keyManager, eventLogger);
        final boolean b = registrationOptions != null;
        if (b) {
            throw null;
        }
        this.accountStorage = accountStorage;
        this.callback = callback;
    }

    /**
     * The merged response always carries the SUCCESS code with an empty description. Organization
     * name, authentication factors and additional definitions come from the second step's service
     * definition; the security definition comes from the first step.
     */
    private RegisterDeviceResponse buildRegisterResponse(final FirstStepRegistrationResponse firstStepRegistrationResponse, final SecondStepRegistrationResponse secondStepRegistrationResponse) {
        final RegisterDeviceResponse registerDeviceResponse = new RegisterDeviceResponse();
        registerDeviceResponse.setResponse(new ResponseCode());
        registerDeviceResponse.getResponse().setResponseCodeType(RegistrationServerResponse.SUCCESS.getValue());
        registerDeviceResponse.getResponse().setResponseCodeTypeDescription("");
        registerDeviceResponse.setServiceDefinition(new ServiceDefinition());
        registerDeviceResponse.getServiceDefinition().setAdditionalDefinitions(secondStepRegistrationResponse.getServiceDefinition().getAdditionalDefinitions());
        registerDeviceResponse.getServiceDefinition().setAuthenticationFactors(secondStepRegistrationResponse.getServiceDefinition().getAuthenticationFactors());
        registerDeviceResponse.getServiceDefinition().setOrganizationName(secondStepRegistrationResponse.getServiceDefinition().getOrganizationName());
        registerDeviceResponse.getServiceDefinition().setSecurityDefinition(firstStepRegistrationResponse.getSecurityDefinition());
        return registerDeviceResponse;
    }

    private void handleErrorResponse(final HttpResponse httpResponse) {
        // A code of zero or below, or either success code, gives ResponseParseException plus
        // SDK_ERROR rather than a server error. For example, a second-step reply with code SUCCESS
        // whose parsing fails arrives here and is reported this way.
        if (httpResponse.getCode() <= 0 || httpResponse.getCode() == Integer.parseInt(RegistrationServerResponse.SUCCESS.getValue()) || httpResponse.getCode() == Integer.parseInt(RegistrationServerResponse.SUCCESS_OPERATION.getValue())) {
            this.notifyFailure(new ResponseParseException(ErrorCode.ERROR_PARSING_RESPONSE));
            this.notifyServerResponse(Integer.parseInt(RegistrationServerResponse.SDK_ERROR.getValue()));
            return;
        }
        // An ERROR_UNREACHABLE code yields UnreachableException and, unlike the other branches,
        // sends nothing to the server listener.
        if (httpResponse.getCode() == ErrorCode.ERROR_UNREACHABLE.getCode()) {
            this.notifyFailure(new UnreachableException(ErrorCode.ERROR_UNREACHABLE));
            return;
        }
        // Any other code goes to the listener unchanged and is then wrapped, with the response
        // message, in ServerErrorException.
        this.notifyServerResponse(httpResponse.getCode());
        this.notifyFailure(new ServerErrorException(httpResponse.getMessage(), httpResponse.getCode()));
    }

    private void completeRegistration(final String url, final int registrationMethod, final DefaultKeyManager defaultKeyManager, final FirstStepRegistrationResponse firstStepRegistrationResponse) {
        // The sender gets the same transport and crypto settings as the first step.
        // defaultKeyManager must already hold the server keys that startRegistration stored for
        // this url.
        final SecondStepRequestSender secondStepRequestSender = new SecondStepRequestSender(this.deviceRecognition, this.registrationSettings, this.gson, this.eventLogger, this.callback);
        final HttpResponse response;
        try {
            response = secondStepRequestSender.sendRegistration(url, defaultKeyManager);
        }
        catch (AsymmetricKeyException ex) {
            this.notifyServerResponse(Integer.parseInt(RegistrationServerResponse.SDK_ERROR.getValue()));
            this.notifyFailure(new AsymmetricKeyException(ErrorCode.ERROR_ASYMMETRIC_KEY));
            return;
        }
        catch (SDKException ex) {
            this.notifyServerResponse(Integer.parseInt(RegistrationServerResponse.SDK_ERROR.getValue()));
            this.notifyFailure(new RequestParsingException(ErrorCode.ERROR_PARSING_REQUEST));
            return;
        }
        // A null response is reported as unparsable here instead of going to handleErrorResponse,
        // which reads its code.
        if (response == null) {
            this.notifyServerResponse(Integer.parseInt(RegistrationServerResponse.SDK_ERROR.getValue()));
            this.notifyFailure(new ResponseParseException(ErrorCode.ERROR_PARSING_RESPONSE));
            return;
        }
        // A non-success code, or a reply that fails isValidResponse, goes to handleErrorResponse.
        // With a success code but invalid content, that results in a ResponseParseException.
        if ((response.getCode() != Integer.parseInt(RegistrationServerResponse.SUCCESS.getValue()) && response.getCode() != Integer.parseInt(RegistrationServerResponse.SUCCESS_OPERATION.getValue())) || !secondStepRequestSender.isValidResponse(response)) {
            this.handleErrorResponse(response);
            return;
        }
        // A parse failure is swallowed, so secondStepResponse stays null. The response then
        // reaches handleErrorResponse, whose success-code branch reports a parsing error.
        SecondStepRegistrationResponse secondStepResponse = null;
        try {
            secondStepResponse = secondStepRequestSender.parseResponse(response, SecondStepRegistrationResponse.class);
        }
        catch (SDKException ex) {}
        if (secondStepResponse != null) {
            // Both pairs are read back from the key manager by url, so the url must be the one
            // used in startRegistration.
            final RSAKeyPair serverPublicKey = defaultKeyManager.getServerPair(url);
            final RSAKeyPair sdkKeyPair = defaultKeyManager.getGeneratedPair(url);
            final RegisterDeviceResponse registerDeviceResponse = this.buildRegisterResponse(firstStepRegistrationResponse, secondStepResponse);
            // The SDK pair goes first and the server key last, and saveRegistration maps them to
            // saveAccount's SDK-pair-then-server-key order.
            this.saveRegistration(sdkKeyPair, new Date().getTime(), url, registerDeviceResponse, registrationMethod, serverPublicKey);
            // The listener gets the SUCCESS value set by buildRegisterResponse, parsed to an int
            // and back to a string. This happens before the result handler hears of success, and
            // the account is already stored by then.
            this.notifyServerResponse(Integer.parseInt(registerDeviceResponse.getResponse().getResponseCodeType()));
            this.notifySuccess();
            return;
        }
        this.handleErrorResponse(response);
    }

    @Override
    public QRCodeRegistrationContent parseQrContent(final String qrContent) {
        try {
            // The result is QRCodeRegistrationContent.EMPTY, not an exception, for invalid JSON
            // (through the catch), a null result, an empty getU() or a negative getL().
            final QRCodeRegistrationContent qrCodeRegistrationContent = this.gson.fromJson(qrContent, QRCodeRegistrationContent.class);
            if (qrCodeRegistrationContent == null || TextUtils.isEmpty(qrCodeRegistrationContent.getU()) || qrCodeRegistrationContent.getL() < 0) {
                return QRCodeRegistrationContent.EMPTY;
            }
            return qrCodeRegistrationContent;
        }
        catch (JsonSyntaxException ex) {
            return QRCodeRegistrationContent.EMPTY;
        }
    }

    @Override
    public void register(final String url, final int registrationMethod, final EnrollmentResultHandler resultHandler) {
        // The handler is stored before starting so that every notify call during this registration
        // reaches it; it stays set for later calls.
        this.resultHandler = resultHandler;
        this.startRegistration(url, registrationMethod);
    }

    @Override
    public void setServerResponseListener(final DeviceRegistrationServerResponseListener serverListener) {
        this.serverListener = serverListener;
    }

    @Override
    public void startRegistration(final String url, final int registrationMethod) {
        // A rejected URL reports MISSING_PARAMETER to the listener and BadUrlException to the
        // handler, and no request is sent.
        if (!this.isValidRegistrationUrl(url)) {
            this.notifyServerResponse(Integer.parseInt(RegistrationServerResponse.MISSING_PARAMETER.getValue()));
            this.notifyFailure(new BadUrlException(ErrorCode.BAD_URL));
            return;
        }
        // Each attempt gets a new key manager that holds its generated and server keys. It is
        // passed to the first-step sender and then to completeRegistration.
        final DefaultKeyManager defaultKeyManager = new DefaultKeyManager();
        final FirstStepRequestSender firstStepRequestSender = new FirstStepRequestSender(this.deviceRecognition, this.registrationSettings, this.gson, this.keyManager, defaultKeyManager, this.callback);
        final HttpResponse response = firstStepRequestSender.register(url);
        // SUCCESS and SUCCESS_OPERATION both count as success, and the reply must also carry a
        // valid public key before it is parsed.
        if ((response.getCode() != Integer.parseInt(RegistrationServerResponse.SUCCESS.getValue()) && response.getCode() != Integer.parseInt(RegistrationServerResponse.SUCCESS_OPERATION.getValue())) || !firstStepRequestSender.hasValidPublicKey(response)) {
            this.handleErrorResponse(response);
            return;
        }
        final FirstStepRegistrationResponse firstStepRegistrationResponse = firstStepRequestSender.parseResponse(response, FirstStepRegistrationResponse.class);
        // The server keys must be stored under url before completeRegistration, which reads them
        // back for the second step and for saving.
        defaultKeyManager.storeServerKeys(url, firstStepRegistrationResponse);
        this.completeRegistration(url, registrationMethod, defaultKeyManager, firstStepRegistrationResponse);
    }

    public void notifySuccess() {
        if (this.resultHandler != null) {
            this.resultHandler.onSuccess();
        }
    }

    /**
     * Needs a non-empty url that contains http in any letter case and non-empty text after the
     * first code=. For example, a url ending in code=ab yields ab and passes, one ending in code=
     * leaves an empty code and fails, and one without code= fails.
     */
    boolean isValidRegistrationUrl(final String url) {
        final boolean empty = TextUtils.isEmpty(url);
        if (empty) {
            return false;
        }
        // Only checks that http appears somewhere in the lowercased url, not where.
        if (!url.toLowerCase().contains("http")) {
            return false;
        }
        final int index = url.indexOf("code=");
        String code;
        if (index >= 0) {
            // Adding 5 skips the five characters of code=, so everything after the first
            // occurrence counts, including any later parameters.
            code = url.substring(index + 5);
        }
        else {
            code = null;
        }
        return code != null && !code.equals("");
    }

    /**
     * Codes reach the listener as strings, and nothing is sent while no listener is set.
     */
    public void notifyServerResponse(final int code) {
        if (this.serverListener != null) {
            final DeviceRegistrationServerResponseListener serverListener = this.serverListener;
            serverListener.onRegistrationServerResponse(String.valueOf(code));
        }
    }

    @Override
    public void notifyServiceError() {
        if (this.serverListener != null) {
            this.serverListener.onRegistrationServerResponse(RegistrationServerResponse.SERVICE_ERROR.getValue());
        }
    }

    /**
     * The failure is logged as a warning whether or not a result handler is set.
     */
    public void notifyFailure(final SDKException result) {
        if (this.resultHandler != null) {
            this.resultHandler.onFailure(result);
        }
        LogUtils.logWarningWithPriority(this.getClass().getCanonicalName(), result.getClass().getName(), result.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
    }

    /**
     * Moves the server pair from last to second place for saveAccount, which takes the SDK pair
     * first and the server pair second.
     */
    public void saveRegistration(final RSAKeyPair rsaKeyPair, final long registrationDate, final String activationUrl, final RegisterDeviceResponse registerDeviceResponse, final int registrationMethod, final RSAKeyPair rsaKeyPair2) {
        this.saveAccount(rsaKeyPair, rsaKeyPair2, registrationDate, activationUrl, registerDeviceResponse, registrationMethod);
    }
}
