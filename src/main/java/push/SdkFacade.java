/*
 * Exposes the SDK's public entry points for device registration, payload subscription, account
 * queries and fingerprint view settings, handing nearly all work to injected collaborators.
 * Registration comes in two forms: the deprecated methods report problems through the registration
 * client's notifyServiceError and call startRegistration, while the newer ones take an optional
 * EnrollmentResultHandler, report problems through reportFailure and call register. Both QR paths
 * first pull a registration URL out of the parsed QR content and may prefix it with extra text.
 * Payload and device identity calls go to SdkCore, and view texts and flags are written to the
 * encrypted persistence under fixed keys. updateGlobalConfig fetches server configuration for one
 * account and writes its token lifetime and challenge OTP settings back into that account's store.
 */
package push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.data.utils.URLUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.fingerprint.FingerprintRegistrationViewProperties;
import com.selrelix.didm_auth.common.fingerprint.FingerprintTransactionViewProperties;
import com.selrelix.didm_auth.common.handler.EnrollmentResultHandler;
import com.selrelix.didm_auth.common.listener.UpdateDeviceInformationListener;
import com.selrelix.didm_auth.common.registration.listener.DeviceRegistrationServerResponseListener;
import com.selrelix.didm_auth.common.registration.model.RegistrationServerResponse;
import com.selrelix.didm_auth.common.registration.payload.QRCodeRegistrationContent;
import com.selrelix.didm_auth.push_auth.transaction.views.PushTransactionViewProperties;
import com.selrelix.didm_auth.remote.model.DIDChallengeOTPSettings;
import com.selrelix.didm_auth.remote.model.LanteTixUpdateResponseMessage;

import account.AccountKeyStore;

import app.registration3.DeviceRegistrationApi;

import crypto.CryptoApi;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public abstract class SdkFacade extends AbstractPushHandler {

    /**
     * Maps the two registration sources to the integer codes handed to the registration client;
     * getValue returns the explicit value, which here matches the ordinal (URL 0, QR 1).
     */
    private enum RegistrationType {
        URL_REGISTRATION(0),
        QR_REGISTRATION(1);

        private final int value;

        RegistrationType(final int i) {
            this.value = i;
        }

        public int getValue() {
            return this.value;
        }
    }

    private final Context context;
    private final PersistenceEncrypted persistence;
    private final AccountKeyStore accountContainer;
    private final DeviceRecognition deviceRecognition;
    private final CryptoApi sessionStore;
    /**
     * Parses the token lifetime and challenge OTP settings out of a configuration payload string
     * for applyChallengeSettings.
     */
    private final obfuscation.ObfuscationManager challengeSettingsStore;
    private final DeviceRegistrationApi registrationClient;
    /**
     * Volatile so that a read inside a task posted to the main thread sees the most recent
     * assignment made by updateDeviceInformation from any thread.
     */
    private volatile UpdateDeviceInformationListener deviceInfoListener;
    private final SdkCore core;

    /**
     * Posts the forwarding to the main looper, so the listener callback runs on the UI thread
     * whatever thread calls this; the listener itself is only looked up when the posted task runs.
     */
    private void dispatchCompletion(final String notifiedInstallationId, final String fingerprint) {
        Handler uiMessageHandler = new Handler(Looper.getMainLooper());
        uiMessageHandler.post(() -> SdkFacade.this.forwardCompletion(notifiedInstallationId, fingerprint));
    }

    @Deprecated(forRemoval = true, since = "9.0.0")
    public void didRegistration(@NonNull final String registrationSpecification) {

        // A null or empty specification never starts a registration; the error goes to
        // notifyServiceError instead, otherwise URL registration starts with code 0.
        if (TextUtils.isEmpty(registrationSpecification)) {
            this.registrationClient.notifyServiceError();
        } else {
            this.registrationClient.startRegistration(registrationSpecification, RegistrationType.URL_REGISTRATION.getValue());
        }

    }

    @Deprecated(forRemoval = true, since = "9.0.0")
    public void didRegistrationByQRCode(@NonNull final String qrContent, @Nullable final String extendedProfile) {

        // Null or empty QR content is reported through notifyServiceError; anything else takes the
        // handler-less QR path.
        if (!TextUtils.isEmpty(qrContent)) {
            this.registerByQrCodeDirect(qrContent, extendedProfile);

        } else {
            this.registrationClient.notifyServiceError();

        }


    }
/**
 * Only a non-null, non-empty map reaches core.storePayload; otherwise the call does nothing.
 */
public void subscribePayload(Map<String, String> levels) {
        if (levels != null && levels.size() > 0) {
            this.core.storePayload(levels);
        }
    }

    /**
     * An empty extracted URL means the QR content yielded no registration address, so the handler
     * gets an InvalidDataException with WRONG_DATA_RECEIVED. Otherwise extendedProfile is
     * prefixed, so profile "P" and URL "U" register "PU" with the QR code 1.
     */
    private void registerByQrCode(String qrContent, String extendedProfile, EnrollmentResultHandler onRegistration) {
        String deviceRegistrationUrl = this.extractRegistrationUrl(qrContent);
        if (deviceRegistrationUrl.isEmpty()) {
            this.reportFailure(onRegistration, new exceptions.InvalidDataException(app.error.ErrorCode.WRONG_DATA_RECEIVED));
        } else {
            deviceRegistrationUrl = this.appendQrContent(extendedProfile, deviceRegistrationUrl);
            this.registrationClient.register(deviceRegistrationUrl, RegistrationType.QR_REGISTRATION.getValue(), onRegistration);
        }
    }

    /**
     * The handler may be null; reportFailure then only logs. A null or empty specification fails
     * with a BAD_URL code and nothing is sent to the registration client.
     */
    public void didRegistration(@NonNull String registrationSpecification, @Nullable EnrollmentResultHandler onRegistration) {
        if (TextUtils.isEmpty(registrationSpecification)) {
            this.reportFailure(onRegistration, new SDKException(RegistrationServerResponse.SERVICE_ERROR.getValue(), app.error.ErrorCode.BAD_URL.getCode()));
        } else {
            this.registrationClient.register(registrationSpecification, RegistrationType.URL_REGISTRATION.getValue(), onRegistration);
        }
    }
/**
 * Same empty check as the URL variant: null or empty QR content fails with BAD_URL before any
 * parsing happens.
 */
public void didRegistrationByQRCode(@NonNull String qrContent, @Nullable String extendedProfile, @Nullable EnrollmentResultHandler onRegistration) {
        if (!TextUtils.isEmpty(qrContent)) {
            this.registerByQrCode(qrContent, extendedProfile, onRegistration);
        } else {
            this.reportFailure(onRegistration, new SDKException(RegistrationServerResponse.SERVICE_ERROR.getValue(), app.error.ErrorCode.BAD_URL.getCode()));
        }
    }
/**
 * Like the single-argument overload, but forwards registrationType as the level flag to
 * core.subscribePayloadWithFlag; null or empty maps are ignored.
 */
public void subscribePayload(Map<String, String> levels, int registrationType) {
        if (levels != null && levels.size() > 0) {
            this.core.subscribePayloadWithFlag(levels, registrationType);
        }
    }

    /**
     * Returns the trimmed U field of the parsed QR content, or "" when the parsed content reports
     * itself empty; both QR paths treat "" as invalid input.
     */
    private String extractRegistrationUrl(String qrContent) {
        final QRCodeRegistrationContent qrInfo = this.registrationClient.parseQrContent(qrContent);
        return !qrInfo.isEmpty() ? qrInfo.getU().trim() : "";
    }

    /**
     * The handler is notified first when present, and the warning is logged in every case, so a
     * failure is recorded even when no handler was passed.
     */
    private void reportFailure(EnrollmentResultHandler registrationResultHandler, SDKException exception) {
        if (registrationResultHandler != null) {
            registrationResultHandler.onFailure(exception);
        }

        LogUtils.logWarningWithPriority(
                this.getClass().getCanonicalName(),
                exception.getClass().getName(),
                exception.getMessage(),
                LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
    }

    /**
     * Both values come from the same payload string. The token time step size is written
     * unconditionally, while the OTP config is written only when the parsed settings are not empty
     * (isEmpty() ^ true is the same as !isEmpty()); otherwise only a low-priority warning is
     * logged and no OTP config is written.
     */
    private void applyChallengeSettings(String updateServerPayload, Account source) {
        int tokenID = this.challengeSettingsStore.parseTokenLifetime(updateServerPayload);
        String errorMsg;
        DIDChallengeOTPSettings challengeOTPSettings = this.challengeSettingsStore.parseChallengeOTPSettings(updateServerPayload);
        this.accountContainer.getAccountStore().setTokenTimeStepSize(tokenID, source);
        if (challengeOTPSettings.isEmpty() ^ true) {
            this.accountContainer.getAccountStore().setChallengeOtpConfig(challengeOTPSettings, source);
        } else {
            errorMsg = "Invalid challenge OTP settings parameters";
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "processUpdateTokenLifetimeResponse", errorMsg, LogMessagePriority.NOT_IMPORTANT_NOT_URGENT);
        }
    }


    /**
     * registrationClient is passed to the superclass and also kept here for the registration and
     * QR parsing calls.
     */
    public SdkFacade(Context context, PersistenceEncrypted persistence, SdkCore core, AccountKeyStore accountContainer, DeviceRegistrationApi registrationClient, DeviceRecognition deviceRecognition, CryptoApi sessionStore, obfuscation.ObfuscationManager challengeSettingsStore) {
        super(registrationClient);
        this.context = context;
        this.persistence = persistence;
        this.core = core;
        this.accountContainer = accountContainer;
        this.deviceRecognition = deviceRecognition;
        this.sessionStore = sessionStore;
        this.challengeSettingsStore = challengeSettingsStore;
        this.registrationClient = registrationClient;
    }

    /**
     * The listener is read again when the posted task runs. If it has been cleared by then, the
     * update is not delivered.
     */
    private void forwardCompletion(final String host, final String userAgent) {
        final UpdateDeviceInformationListener listener = this.deviceInfoListener;
        if (listener != null) {
            listener.onCompleted(host, userAgent);
        }
    }

    /**
     * Handler-less counterpart of registerByQrCode: an empty extracted URL goes to
     * notifyServiceError, otherwise the prefixed URL starts QR registration through
     * startRegistration.
     */
    private void registerByQrCodeDirect(final String qrContent, final String overridingHeaders) {

        final String urlToRequest = this.extractRegistrationUrl(qrContent);
        if (urlToRequest.isEmpty()) {
            this.registrationClient.notifyServiceError();
        } else {
            final String decoratedRegistrationUrl = this.appendQrContent(overridingHeaders, urlToRequest);
            this.registrationClient.startRegistration(decoratedRegistrationUrl, RegistrationType.QR_REGISTRATION.getValue());
        }

    }

    // Prefixes the url with the given text when that text is not empty
    private String appendQrContent(final String beforeUrl, final String afterUrl) {
        return !TextUtils.isEmpty(beforeUrl) ? beforeUrl + afterUrl : afterUrl;

    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public void didInit() {
        this.core.initialize();
    }

    /**
     * True when the accounts manager returns at least one account.
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    public boolean existAccounts() {
        return !this.accountContainer.getAccountsManager().getAllAccounts().isEmpty();
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public String getAccountURL(Account account) {
        return this.accountContainer.getAccountStore().getAccountURL(account);
    }

    public List<Account> getAccounts() {
        return this.accountContainer.getAccountsManager().getAllAccounts();
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public String getBadgeNumberCalculation() {
        return this.core.getBadgeNumber();
    }

    /**
     * Returns the same value as getMaskedAppInstanceID, that is the core's device fingerprint key.
     */
    @Deprecated(forRemoval = true, since = "9.0.0")
    public String getDeviceID() {
        final String maskedId = this.getMaskedAppInstanceID();
        return maskedId;

    }

    public String getMaskedAppInstanceID() {
        return this.core.getDeviceFingerprintKeySha256();
    }

    public String getMobileID() {
        return this.core.getMobileID();
    }

    public PushTransactionViewProperties getPushTransactionViewPropertiesInstance() {
        // A new view properties object backed by the shared persistence is built on every call.
        final PushTransactionViewProperties nuevo = new PushTransactionViewProperties(this.persistence);
        return nuevo;

    }

    public boolean isValidPayload(Map<String, String> levels) {
        // The null check keeps a null map from ever reaching the core, which then returns false.
        return levels != null && this.core.isValidPayload(levels);
    }

    @Deprecated(forRemoval = true, since = "9.0.0")
    public void onDeviceFingerprintUpdated(final String notifiedInstallationId, final String fingerprint) {

        // Both values must be non-empty or InvalidParametersException is thrown, even when no
        // listener is set.
        if (TextUtils.isEmpty(notifiedInstallationId) || TextUtils.isEmpty(fingerprint)) {
            final exceptions.InvalidParametersException illegalPassed = new exceptions.InvalidParametersException();
            throw illegalPassed;
        }

        // Skips posting when no listener is set at call time; forwardCompletion checks again
        // because the listener can be cleared before the task runs.
        if (null != this.deviceInfoListener) {
            this.dispatchCompletion(notifiedInstallationId, fingerprint);
        }
    }

    @Deprecated(forRemoval = true, since = "9.0.0")
    public void pushNotificationManagement(boolean isEnabled) {
        this.persistence.put("Notification_Management", isEnabled);
    }

    /**
     * Method that receives push service Id
     *
     * @param pushServiceId Push Service Id
     * @param provider Push Service Provider
     * */
    public void receivePushServiceId(String pushServiceId, PushNotificationProvider provider) {
        // A null id is dropped; the provider is passed on as given, without a null check.
        if (pushServiceId != null) {
           this.core.receivePushServiceId(pushServiceId, provider);
        }
    }

    public void removeAccount(Account account) {
        this.accountContainer.getAccountsManager().removeAccount(account);
    }

    public void setAccountUsername(Account account, String custom) {
        this.accountContainer.getAccountsManager().setUsername2(account, custom);
    }

    public void setApplicationName(String applicationName) {
        this.core.setApplicationName(applicationName);
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public void setDeviceRegistrationServerResponseListener(DeviceRegistrationServerResponseListener registrationServerResponseListener) {
        this.registrationClient.setServerResponseListener(registrationServerResponseListener);
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public void setFingerprintRegistrationViewProperties(FingerprintRegistrationViewProperties preference) {
        // A null preference leaves every stored value untouched; otherwise its four texts are
        // written under the registration keys.
        if (preference != null) {
            this.persistence.put("fingerp_title", preference.getTitle());
            this.persistence.put("fingerp_registry_message", preference.getMessage());
            this.persistence.put("fingerp_regstry_button", preference.getSettings());
            this.persistence.put("fingerp_regstry_cancel_button", preference.getCancel());
        }
    }

    /**
     * A null preference leaves every stored value untouched. Text values are written as given
     * under fixed keys.
     */
    public void setFingerprintTransactionViewProperties(FingerprintTransactionViewProperties preference) {
        if (preference != null) {
            this.persistence.put("fingerp_validate_title",preference.getTitle());
            this.persistence.put("fingerp_validate_message", preference.getMessage());
            this.persistence.put("fingerp_cancel_button", preference.getCancel());
            this.persistence.put("fingerp_state", preference.getDefaultTouchStateMessage());
            this.persistence.put("fingerp_state_lockout", preference.getLockoutTouchState());
            this.persistence.put("fingerp_state_error_detected", preference.getNotDetectedTouchState());
            this.persistence.put("fingerp_state_not_recognized", preference.getNotRecognizedTouchState());
            this.persistence.put("fingerp_state_success", preference.getSuccessTouchState());
            // Each nullable Boolean flag is stored as a primitive when set, while null removes its
            // key, so a value saved by an earlier call does not remain.
            Boolean swtich = preference.getAllowSecondPassword();
            if (swtich != null) {
                this.persistence.put("fingerp_passcode_enable", (boolean)swtich);
            } else {
                this.persistence.remove("fingerp_passcode_enable");
            }
            swtich = preference.getActivePushTransaction();
            if (swtich != null) {
                this.persistence.put("push_fingerp_validate_enable", (boolean)swtich);
            } else {
                this.persistence.remove("push_fingerp_validate_enable");
            }
            swtich = preference.getActiveQrCodeTransaction();
            if (swtich != null) {
                this.persistence.put("qr_fingerp_validate_enable", (boolean)swtich);
            } else {
                this.persistence.remove("qr_fingerp_validate_enable");
            }
            swtich = preference.getForceFingerprintRegistration();
            if (swtich != null) {
                this.persistence.put("fingerp_registry_enable", (boolean)swtich);
            } else {
                this.persistence.remove("fingerp_registry_enable");
            }
            // These two values are written without a null check, unlike the Boolean flags above.
            this.persistence.put("fingerp_passcode_button", preference.getOptionalPasscode());
            this.persistence.put("FINGERPRINT_TRANSACTION_NOT_AUTHORIZED_BY_FINGERPRINT", preference.getTransactionNotAuthorizedByFingerprint());
        }
    }

    /**
     * Method subscribe to callback for update device information
     *
     * @param deviceInfoListener update device information listener
     * */
    @Deprecated(forRemoval = true, since = "9.0.0")
    public void updateDeviceInformation (UpdateDeviceInformationListener deviceInfoListener) {
        this.deviceInfoListener = deviceInfoListener;
    }

    public void updateGlobalConfig(Account account){
        // A new config client is built on every call from the device recognition and session store
        // collaborators.
        config.GlobalConfigClient actionHandler = new config.DefaultGlobalConfigClient(this.deviceRecognition, this.sessionStore);
        try {
            // Only accounts that have an account container are queried; any other account just
            // logs a warning.
            if (this.accountContainer.getAccountStore().hasAccountContainer(account)){
                // The endpoint is the base URL taken from the account's stored URL followed by a
                // fixed path, so base "B" gives "B/detect/public/rest/mobile/global/config". A
                // malformed stored URL throws and lands in the catch below.
                String paramUrl = URLUtils.getBaseURL(new URL(this.accountContainer.getAccountStore().getAccountURL(account)))
                        + "/detect/public/rest/mobile/global/config";
                // The request carries the account's stored server public key pair and the public
                // half of the account's SDK key pair serialized as JSON.
                RSAKeyPair publicKeyUNT = this.accountContainer.getAccountStore().getPublicServerKey2048(account);
                String devicePublicKey = GsonUtil.toJson(this.accountContainer.getAccountStore().getSdkPairKey2048(account).getPblKey());
                HttpResponse response = actionHandler.request(paramUrl, devicePublicKey, publicKeyUNT);

                // Only an HTTP 200 that the client also judges valid is parsed; the parsed message
                // is turned back into JSON because applyChallengeSettings reads both settings from
                // a string.
                if (response.getCode() == HttpURLConnection.HTTP_OK && actionHandler.isValidResponse(response)){
                    LanteTixUpdateResponseMessage configurationProperties = actionHandler.parseResponse(response, LanteTixUpdateResponseMessage.class);
                    this.applyChallengeSettings(GsonUtil.toJson(configurationProperties), account);
                } else {
                    String messageLog = "Code http is invalid " + response.getCode() + " " + response.getMessage();
                    LogUtils.logWarningWithPriority(this.getClass().getCanonicalName(), "updateGlobalConfig",
                            messageLog, LogMessagePriority.IMPORTANT_AND_NOT_URGENT);

                }
            } else {
                LogUtils.logWarningWithPriority(this.getClass().getCanonicalName(), "AccountContainerException",
                        "Invalid AccountContainer",
                        LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            }
        }catch (Exception exceptionUpdate) {
            String errorMessage = exceptionUpdate.getMessage();
            String messageLog = "GlobalConfig error" + errorMessage;
            LogUtils.logWarningWithPriority(this.getClass().getCanonicalName(), exceptionUpdate.getClass().getName(),
                    messageLog, LogMessagePriority.IMPORTANT_AND_NOT_URGENT);

        }
    }
}
