/*
 * Runs face registration and face authentication on the device. It launches the authentication
 * screen, uploads captured face data, decodes the server's replies and passes them to registered
 * listeners. Each upload builds its payload through FaceUploadFactory, sends it with a new
 * FaceHttpClientImpl and reads the reply. Transaction replies go through parseMatchingResponse,
 * which picks a fixed, a plain or a decrypted response. Listeners are optional single slots,
 * checked for null before each call, so an event with no listener is dropped silently.
 * storeTemplates fills the same sink from which uploadRegistrationFace reads its templates.
 */
package faceauth.service;

import android.content.Context;
import android.content.Intent;

import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessResponse;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.face_auth.contracts.FaceNotFoundListener;
import com.selrelix.didm_auth.face_auth.contracts.UploadUserFace;
import com.selrelix.didm_auth.face_auth.model.FaceGenericResponse;
import com.selrelix.didm_auth.face_auth.model.FaceMatchingResponse;
import com.selrelix.didm_auth.face_auth.model.FaceMatchingResponseFactory;
import com.selrelix.didm_auth.face_auth.model.FaceRequest;
import com.selrelix.didm_auth.face_auth.model.FaceResponse;
import com.selrelix.didm_auth.face_auth.model.GeneralFaceResponse;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceIDReceiveConfig;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceRegistrationOpenListener;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceRegistrationReceivedListener;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceRegistrationServerResponseListener;
import com.selrelix.didm_auth.face_auth.transaction.FaceAuthenticationActivity;
import com.selrelix.didm_auth.face_auth.transaction.listener.FaceTransactionOpenListener;
import com.selrelix.didm_auth.face_auth.transaction.listener.FaceTransactionReceivedListener;
import com.selrelix.didm_auth.face_auth.transaction.listener.FaceTransactionServerResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import additionalinfo.AdditionalInfoSink;
import app.ui.Utf8Utils;
import crypto.CryptoApi;
import encryption.ChallengeEncryptor;
import faceclient.FaceHttpClient;
import faceclient.FaceHttpClientImpl;
import faceconfig.FaceConfigReceiver;
import faceupload.FaceUploadFactory;
import http.HttpEngine;
import account.AccountKeyStore;

public class FaceAuthManager {
    private final Context context;
    /**
     * Declared as the base Persistence although the constructor takes the encrypted variant; it
     * holds the three pending-transaction keys that clearPendingFaceData and processResultCode set
     * to null.
     */
    private final Persistence persistence;
    private final CryptoApi cryptoProvider;
    private final FaceUploadFactory faceUploadFactory;
    private final FaceConfigReceiver faceConfigReceiver;
    private final AdditionalInfoSink templateStore;
    /**
     * Each listener slot holds at most one listener; a setter replaces the previous one, and
     * passing null turns that event off.
     */
    private FaceRegistrationReceivedListener registrationReceivedListener;
    private FaceTransactionReceivedListener transactionReceivedListener;
    private FaceRegistrationServerResponseListener registrationServerResponseListener;
    private FaceTransactionServerResponseListener transactionServerResponseListener;
    private FaceNotFoundListener faceNotFoundListener;
    private FaceRegistrationOpenListener registrationOpenListener;
    private FaceTransactionOpenListener transactionOpenListener;

    public FaceAuthManager(
            Context context,
            PersistenceEncrypted persistence,
            CryptoApi crypto,
            FaceUploadFactory faceUploadFactory,
            FaceConfigReceiver faceConfigReceiver,
            AdditionalInfoSink templateStore
    ) {
        this.context = context;
        this.persistence = persistence;
        this.cryptoProvider = crypto;
        this.faceUploadFactory = faceUploadFactory;
        this.faceConfigReceiver = faceConfigReceiver;
        this.templateStore = templateStore;
    }

    // Responses carrying an "m" member are decrypted before being read.
    private boolean hasMarkerField(String responseRaw) {
        // JsonObject.has checks only top-level keys, so an "m" nested deeper does not count as the
        // marker.
        return ((JsonObject) JsonParser.parseString(responseRaw)).has("m");
    }

    private FaceGenericResponse decodeGenericResponse(
            HttpResponse response, AccountKeyStore keyStore, Account account) {
        try {
            // Both keys are looked up per account: the SDK's own 2048-bit pair and the server's
            // public key, passed to ChallengeEncryptor as server key first, then SDK key.
            RSAKeyPair signing = keyStore.getAccountStore().getSdkPairKey2048(account);
            RSAKeyPair encryption = keyStore.getAccountStore().getPublicServerKey2048(account);

            ChallengeEncryptor encryptor = new ChallengeEncryptor(cryptoProvider, encryption, signing);

            // The body is decoded again from the raw response bytes and read as a BusinessRequest
            // envelope before decryption into FaceGenericResponse.
            String body = Utf8Utils.decode(response.getData());
            BusinessRequest challenge = GsonUtil.fromJson(body, BusinessRequest.class);

            return encryptor.decrypt(challenge, FaceGenericResponse.class);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(
                    getClass().getCanonicalName(),
                    "SDKException",
                    e.getMessage(),
                    LogMessagePriority.IMPORTANT_AND_NOT_URGENT
            );
            // On SDKException the warning is logged and null is returned in place of a response.
            return null;
        }
    }

    /**
     * Chooses one of three builders by the body text: an empty body or exactly "99" gives the
     * factory's fixed 99 response for tInfo; a JSON object without "m" is built directly from the
     * text; an object with "m" is decrypted first. For example {"m":"…"} takes the decrypt path.
     */
    private FaceMatchingResponse parseMatchingResponse(
            HttpResponse response, Account account, TransactionInfo tInfo, AccountKeyStore keyStore) {

        String responseRaw = Utf8Utils.decode(response.getData());

        // This check must come before hasMarkerField, because "99" parses as a JSON number, not an
        // object, and the cast there would throw.
        if (responseRaw.isEmpty() || responseRaw.equals("99")) {
            return FaceMatchingResponseFactory.buildFaceMatchingResponse99(tInfo);
        }

        if (!hasMarkerField(responseRaw)) {
            return buildGeneralMatchingResponse(responseRaw, account, tInfo, keyStore);
        }

        FaceGenericResponse generic = decodeGenericResponse(response, keyStore, account);
        return buildMatchingResponse(generic, account, tInfo, keyStore);
    }

    private FaceMatchingResponse buildMatchingResponse(
            FaceGenericResponse response, Account account, TransactionInfo tInfo, AccountKeyStore keyStore) {

        // Both builders end the same way: they read the response code and let clearIfNotActive act
        // on it, so any account change happens before the listener sees the result.
        FaceMatchingResponse matching = FaceMatchingResponseFactory.buildFaceMatchingResponse(response, tInfo);
        String code = matching.getResponse().getResponseCodeType();
        clearIfNotActive(account, code, keyStore);

        return matching;
    }

    private FaceMatchingResponse buildGeneralMatchingResponse(
            String responseRaw, Account account, TransactionInfo tInfo, AccountKeyStore keyStore) {

        FaceMatchingResponse general = FaceMatchingResponseFactory.buildGeneralFaceMatchingResponse(responseRaw, tInfo);
        String code = general.getResponse().getResponseCodeType();
        clearIfNotActive(account, code, keyStore);

        return general;
    }

    private String toJson(TransactionInfo t) {
        return new Gson().toJson(t, TransactionInfo.class);
    }

    private void clearPendingFaceData() {
        persistence.put("push_subject", null);
        persistence.put("transaction_message", null);
        persistence.put("transactionFace_id", null);
    }

    /**
     * Acts only on code "1020" for an account whose face auth is not yet active. A repeated "1020"
     * on an account that is already active leaves the pending keys in place, whereas
     * processResultCode clears them on every "1020".
     */
    private void clearIfNotActive(Account account, String code, AccountKeyStore keyStore) {
        if (code.equals("1020") && !account.isActiveFaceAuth()) {
            clearPendingFaceData();
            keyStore.getAccountsManager().setActiveFaceAuth2(account, true);
        }
    }

    /**
     * Used for registration replies: "1020" clears the same three keys as clearPendingFaceData and
     * sets face auth active without checking the current flag. Any other code is only logged.
     */
    private void processResultCode(String resultCode, AccountKeyStore keyStore, Account account) {
        switch (resultCode) {
            case "1020":
                persistence.put("push_subject", null);
                persistence.put("transaction_message", null);
                persistence.put("transactionFace_id", null);
                keyStore.getAccountsManager().setActiveFaceAuth2(account, true);
                break;
            default:
                LogUtils.logWarningWithPriority(
                        getClass().getSimpleName(),
                        "processResultCode",
                        String.format(Locale.ENGLISH, "Unknown server code: %s", resultCode),
                        LogMessagePriority.NOT_IMPORTANT_AND_URGENT
                );
                break;
        }
    }

    /**
     * Reads from the store passed in, not from the field. Returns true when either gesture value
     * is missing or empty, since matches with an empty regex succeeds only on an empty string.
     * Otherwise it returns true only when the two token configs differ; with both gestures set and
     * both configs "abc", the result is false.
     */
    public boolean needsTokenRefresh(Persistence persistence) {
        String regGestures = persistence.get("FACE_REGISTRATION_GESTURES_AVAILABLE", "");
        String authGestures = persistence.get("FACE_AUTHENTICATION_GESTURES_AVAILABLE", "");

        if (regGestures.matches("") || authGestures.matches("")) return true;

        String current = persistence.get("push_notification_token_config", "");
        String incoming = persistence.get("push_notification_new_token_config", "");

        // The new token config is compared literally with the current one.
        return !current.equals(incoming);
    }

    public void startFaceAuthentication(TransactionInfo t) {
        Intent intent = new Intent(context, FaceAuthenticationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as an
        // application context; without it, startActivity fails.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key matches the one NotificationFaceNotifier uses for its authentication intent, so
        // the activity reads the transaction JSON the same way from either entry point.
        intent.putExtra("face_authentication_object", toJson(t));
        context.startActivity(intent);
    }

    /**
     * Each notify method forwards the event to its listener only if one is set.
     */
    public void notifyRegistrationReceived() {
        if (registrationReceivedListener != null) {
            registrationReceivedListener.onFaceRegistrationReceived();
        }
    }

    public void notifyTransactionReceived(TransactionInfo t) {
        if (transactionReceivedListener != null) {
            transactionReceivedListener.onFaceTransactionReceived(t);
        }
    }

    public void notifyRegistrationOpen() {
        if (registrationOpenListener != null) {
            registrationOpenListener.onFaceRegistrationOpen();
        }
    }

    public void notifyTransactionOpen(TransactionInfo t) {
        if (transactionOpenListener != null) {
            transactionOpenListener.onFaceTransactionOpen(t);
        }
    }

    /**
     * Passes straight through to the factory; templates is a raw List whose element type is not
     * checked here.
     */
    public UploadUserFace createUploader(
            AccountKeyStore keyStore, Account account,
            List templates, String faceRaw,
            byte[] b64Image, String gestures
    ) {
        return faceUploadFactory.create(keyStore, account, templates, faceRaw, b64Image, gestures);
    }

    /**
     * Unlike the other setters, this one returns this, so calls can be chained.
     */
    public FaceAuthManager setFaceNotFoundListener(FaceNotFoundListener listener) {
        faceNotFoundListener = listener;
        return this;
    }

    public void notifyFaceNotFound(FaceMatchingResponse response) {
        if (faceNotFoundListener != null) {
            faceNotFoundListener.onFaceNotFound(response);
        }
    }

    public void setRegistrationOpenListener(FaceRegistrationOpenListener listener) {
        this.registrationOpenListener = listener;
    }

    public void setRegistrationReceivedListener(FaceRegistrationReceivedListener listener) {
        this.registrationReceivedListener = listener;
    }

    public void setRegistrationServerResponseListener(FaceRegistrationServerResponseListener listener) {
        this.registrationServerResponseListener = listener;
    }

    public void setTransactionOpenListener(FaceTransactionOpenListener listener) {
        this.transactionOpenListener = listener;
    }

    public void setTransactionReceivedListener(FaceTransactionReceivedListener listener) {
        this.transactionReceivedListener = listener;
    }

    public void setTransactionServerResponseListener(FaceTransactionServerResponseListener listener) {
        this.transactionServerResponseListener = listener;
    }

    public void uploadRegistrationFace(
            AccountKeyStore keyStore,
            Account account,
            String faceRaw,
            byte[] b64Image, String gestures
    ) {
        // Templates come from templateStore rather than from a parameter, so they are whatever
        // storeTemplates last wrote.
        UploadUserFace upload = createUploader(keyStore, account, templateStore.getAdditionalInfo(), faceRaw, b64Image, gestures);

        try {
            // A new client and HttpEngine are built for each upload; nothing is reused between
            // calls.
            FaceHttpClient client = new FaceHttpClientImpl(new HttpEngine());

            FaceRequest request = new FaceRequest();
            request.setBodyRequest(upload.getEncryptContent());
            request.setFaceData(upload.getFacefile());
            request.setUrl(upload.getServer());
            request.setFileName("FACETEMPLATES");

            HttpResponse response = client.send(request);
            String tag = getClass().getSimpleName();

            // The reply is parsed, and processResultCode run, only when a registration listener is
            // set. Without one, only the HTTP code is logged, so a "1020" reply then does not
            // activate face auth.
            if (registrationServerResponseListener != null) {
                if (client.canParse(response, BusinessResponse.class)) {
                    BusinessResponse businessResponse = client.parse(response, BusinessResponse.class);
                    String resultCode = businessResponse.getResponse().getResponseCodeType();
                    processResultCode(resultCode, keyStore, account);
                    registrationServerResponseListener.onFaceRegistrationServerResponse(resultCode);
                } else {
                    // When the body is not a BusinessResponse, the listener receives the HTTP
                    // status as a string; for example, 500 becomes "500".
                    registrationServerResponseListener.onFaceRegistrationServerResponse("" + response.getCode());
                    LogUtils.logWarningWithPriority(tag, "postUserFace", String.format(Locale.ENGLISH, "Unknown server code: %s", response.getCode()), LogMessagePriority.NOT_IMPORTANT_AND_URGENT);
                }
            } else {
                LogUtils.logWarningWithPriority(tag, "postUserFace", String.format(Locale.ENGLISH, "Unknown server code: %s", response.getCode()), LogMessagePriority.NOT_IMPORTANT_AND_URGENT);
            }
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
    }


    /**
     * Unlike registration, templates come from the caller, and tInfo is carried into every
     * response built for the listener.
     */
    public void uploadTransactionFace(
            AccountKeyStore keyStore,
            Account account,
            List templates,
            String faceRaw,
            byte[] images,
            String gestures,
            TransactionInfo tInfo
    ) {
        UploadUserFace upload = createUploader(keyStore, account, templates, faceRaw, images, gestures);

        try {
            FaceHttpClient client = new FaceHttpClientImpl(new HttpEngine());

            FaceRequest request = new FaceRequest();
            request.setBodyRequest(upload.getEncryptContent());
            request.setFaceData(upload.getFacefile());
            request.setUrl(upload.getServer());
            request.setFileName("FACETEMPLATES");

            HttpResponse response = client.send(request);
            String tag = getClass().getSimpleName();

            if (transactionServerResponseListener != null) {
                // Needs both HTTP 200 and a body that client.canParse accepts; any other status or
                // body takes the error branch below.
                if (response.getCode() == 200 && client.canParse(response, FaceMatchingResponse.class)) {
                    // Uses the account inside tInfo, not the account parameter, for the key lookup
                    // and the "1020" check.
                    FaceMatchingResponse matching = parseMatchingResponse(response, tInfo.getAccount(), tInfo, keyStore);
                    // The listener gets two calls for each reply, in this order: the code string
                    // first, then the full response object.
                    transactionServerResponseListener.onFaceTransactionServerResponse(
                            matching.getResponse().getResponseCodeType()
                    );
                    transactionServerResponseListener.onFaceTransactionServerResponse(matching);
                } else {
                    // Builds a GeneralFaceResponse whose code is the HTTP status, for example 404
                    // gives "404", with a fixed description, so the listener gets the same
                    // two-call sequence as on success.
                    FaceResponse faceResponse = new FaceResponse();
                    faceResponse.setResponseCodeType("" + response.getCode());
                    faceResponse.setResponseCodeTypeDescription(
                            "For any other case, or error on the server. " +
                                    "A serious error occurred on the server or a communication "
                                    + "problem occurred between the application and the server.");

                    GeneralFaceResponse generic = new GeneralFaceResponse();
                    generic.setTransactionInfo(tInfo);
                    generic.setResponse(faceResponse);

                    transactionServerResponseListener.onFaceTransactionServerResponse("" + response.getCode());
                    transactionServerResponseListener.onFaceTransactionServerResponse(generic);
                    LogUtils.logWarningWithPriority(tag, "processResultCodeAndGetMessage", String.format(Locale.ENGLISH, "Unknown server code: %s", response.getCode()), LogMessagePriority.NOT_IMPORTANT_AND_URGENT);
                }
            } else {
                LogUtils.logWarningWithPriority(tag, "processResultCodeAndGetMessage", String.format(Locale.ENGLISH, "Unknown server code: %s", response.getCode()), LogMessagePriority.NOT_IMPORTANT_AND_URGENT);
            }
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
    }


    public void requestFaceIdConfig(
            String action, FaceIDReceiveConfig callback, boolean forceRequest
    ) {
        // Passes the registration server listener as it is at call time, so a listener set after
        // this call does not receive this request's result.
        faceConfigReceiver.requestConfig(
                action,
                callback,
                forceRequest,
                registrationServerResponseListener
        );
    }

    public void storeTemplates(Map config) {
        // The map is handed over unchanged; its contents become the templates for the next
        // registration upload.
        templateStore.store(config);
    }
}
