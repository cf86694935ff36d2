/*
 * Runs a face authentication for a pushed transaction inside a transparent, title-less activity.
 * onCreate pulls services from the app component and parses the TransactionInfo JSON from the
 * intent. It then either shows a confirm dialog for a plain authentication request or goes
 * straight to refreshing the server configuration; confirming the dialog also leads to that
 * refresh. Once the configuration is ready, onReceiveServerConfig builds a FaceIDAuthAPI whose
 * callbacks upload the captured face, report face-not-found, or just finish, and
 * handleIntentExtras announces the opened transaction and starts capture. Any configuration error
 * finishes the activity, and static accessors let the package's dialog listeners read and change
 * its private state.
 */
package com.selrelix.didm_auth.face_auth.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.face_auth.model.ConfigFaceAuthCreatorFactory;
import com.selrelix.didm_auth.face_auth.model.FaceMatchingResponse;
import com.selrelix.didm_auth.face_auth.model.GeneralFaceResponse;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceIDReceiveConfig;
import com.selrelix.didm_selfid_sdk.authenticator.FaceIDAuthAPI;
import com.selrelix.didm_selfid_sdk.authenticator.model.FaceIDAuthError;
import com.selrelix.didm_selfid_sdk.authenticator.model.FaceStructure;
import com.selrelix.didm_selfid_sdk.liveness.model.Gesture;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessConfigProperties;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import app.lantetix.LanteTixClient;

import app.ui.ConfirmDialog;

import app.ui.Utf8Utils;

import component.AppComponentProvider;

import crypto.CryptoApi;

import faceauth.service.FaceAuthManager;

import account.AccountKeyStore;

import additionalinfo.AdditionalInfoSink;

public class FaceAuthenticationActivity extends Activity implements FaceIDReceiveConfig {

    private static final String TAG = FaceAuthenticationActivity.class.getName();
    /**
     * Set to this activity in onCreate; the dialog listeners cast it back to Activity to finish
     * it.
     */
    private Context context;
    private PersistenceEncrypted persistence;
    private FaceIDAuthAPI faceIDAuthApi;
    /**
     * Starts true, so dismissing a dialog any way other than confirming closes the activity; the
     * positive buttons clear it first.
     */
    private boolean finishOnDismiss = true;
    /**
     * Parsed from the face_authentication_object extra; it is null when that extra is missing or
     * empty, since Gson returns null for empty input.
     */
    private TransactionInfo transactionInfo;
    private FaceAuthManager transactionHandler;
    private AccountKeyStore accountContainer;
    /**
     * Decrypts the stored config update URL and is also handed to the LanteTix client.
     */
    private CryptoApi configProvider;
    private DeviceRecognition deviceRecognition;
    /**
     * Supplies the additional info attached to each transaction face upload.
     */
    private AdditionalInfoSink cryptoStorage;

    /**
     * No transaction or a null config finishes the activity and leaves faceIDAuthApi null;
     * handleIntentExtras then skips start().
     */
    private void createFaceIDAuthApi() {
        // The config creator is consulted only when a transaction exists, and it builds the
        // liveness config from encrypted persistence and that transaction.
        LivenessConfigProperties config = transactionInfo == null ? null :
                ConfigFaceAuthCreatorFactory.getCreator()
                        .createAuthenticationConfigFaceAuth(persistence, transactionInfo);
        if (config != null) {
            faceIDAuthApi = new FaceIDAuthAPI(context,
                                                        config) {
                @Override
                public void onError(FaceIDAuthError faceIDAuthError) {
                    // Only permission-denied and face-not-found errors notify the backend, wrapped
                    // in a GeneralFaceResponse that carries this transaction; every error type
                    // then ends the activity.
                    switch (faceIDAuthError.getErrorType()) {
                        case PERMISSION_DENY:
                        case FACE_NOT_FOUND:
                            FaceMatchingResponse response = new GeneralFaceResponse();
                            response.setTransactionInfo(transactionInfo);
                            transactionHandler.notifyFaceNotFound(response);
                            break;
                        default:
                            break;
                    }

                    FaceAuthenticationActivity.this.finish();
                }

                @Override
                public void onExit() {
                    FaceAuthenticationActivity.this.finish();
                }

                @Override
                public void onSuccess(FaceStructure faceStructure) {
                    // Assumes at least one face template; the first is marked NEUTRAL before Gson
                    // serializes the structure and it is encoded as UTF-8.
                    faceStructure.getFaceTemplates().get(0).setMock("NEUTRAL");
                    String transactionJSON = new Gson().toJson(faceStructure);
                    byte[] transactionResponse = FaceAuthenticationActivity.this.toUtf8Bytes(transactionJSON);
                    // The account identity comes from the stored client name and registration date
                    // (defaults null and 0). It must match an account container in the store
                    // before anything is uploaded.
                    String clientName = getPersistence(FaceAuthenticationActivity.this).get("push_transaction_client_name", null);
                    long clientRegistrationDate = getPersistence(FaceAuthenticationActivity.this).get("push_transaction_client_registration_date", 0L);
                    Account account = new Account();
                    account.setOrganizationName(clientName);
                    account.setRegistrationDate(clientRegistrationDate);
                    if(accountContainer.getAccountStore().hasAccountContainer(account)) {
                        // Unlike the registration listener, the transaction upload also carries
                        // the additional info and the whole TransactionInfo alongside its ID and
                        // response URL.
                        transactionHandler.uploadTransactionFace(accountContainer,
                                                       account,
                                                       cryptoStorage.getAdditionalInfo(),
                                                       transactionInfo.getTransactionID(),
                                                       transactionResponse,
                                                       transactionInfo.getUrlToResponse(),
                                                                 transactionInfo);
                    } else {
                        LogUtils.logWarningWithPriority(getClass().getCanonicalName(),
                                                 "AccountContainerException",
                                                 "Invalid AccountContainer",
                                                 LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
                    }
                    // Finishes whether or not the upload was attempted, so a missing account
                    // leaves only a log entry.
                    FaceAuthenticationActivity.this.finish();
                }

                @Override
                public void onTimeout(Gesture gesture) {
                    FaceAuthenticationActivity.this.finish();
                }
            };
        } else {
            finish();
        }
    }

    /**
     * Runs once the config is ready. It re-reads the transaction from the extras, then either
     * shows a server response message or announces the transaction and starts capture. Example:
     * extras with a toast key show that text in a dialog and return before start(), leaving
     * StartDialogListener's confirm to start capture. Extras without a toast key notify the open
     * transaction when it has an ID and start capture at once.
     */
    private void handleIntentExtras() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String transactionJSON = bundle.getString("face_authentication_object", "");
            transactionInfo = new Gson().fromJson(transactionJSON,
                                                  TransactionInfo.class);
            // The toast text becomes the dialog message, while the title and OK label come from
            // persistence with placeholder defaults; no negative label is passed.
            if(bundle.containsKey("toast")) {
                showDialogOnUiThread(persistence.get("FACE_REGISTRATION_SERVER_RESPONSE_DIALOG_TITLE", "<FaceRegistrationViewProperties.SERVER_RESPONSE_DIALOG_TITLE>"),
                        bundle.getString("toast"),
                        persistence.get("FACE_REGISTRATION_SERVER_RESPONSE_DIALOG_OK", "<FaceRegistrationViewProperties.SERVER_RESPONSE_DIALOG_OK>"),
                        null);
                return ;
            }
            if (transactionInfo != null && transactionInfo.getTransactionID() != null) {
                transactionHandler.notifyTransactionOpen(transactionInfo);
            }
        } else {
            // With no extras the transaction can only come from earlier state, and without one
            // there is nothing to authenticate.
            if (transactionInfo == null) {
                finish();
                return;
            }
            if (transactionInfo.getTransactionID() != null) {
                transactionHandler.notifyTransactionOpen(transactionInfo);
            }
        }
        // Null when config creation failed; finish() has then already been requested, so capture
        // is not started.
        if (faceIDAuthApi != null) {
            faceIDAuthApi.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is locked to portrait only below Android O (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Bundle bundle = getIntent().getExtras();
        context = this;
        // Services must be in place before startFlow, which reads persistence, transactionHandler
        // and transactionInfo.
        initServices(bundle);
        // Window features are requested before any content is set, as requestFeature requires.
        configureWindow();
        startFlow();
    }

    /**
     * Pulls the collaborators from the application-wide component and parses the transaction. All
     * later steps assume these fields are set.
     */
    private void initServices(Bundle extras) {
        Context applicationContext = context.getApplicationContext();
        persistence = AppComponentProvider.getComponent(applicationContext).persistenceEncrypted();
        accountContainer = AppComponentProvider.getComponent(applicationContext).userAuthContext();
        // restoreTransaction also writes the field itself, so this assignment stores the same
        // value again.
        transactionInfo = restoreTransaction(extras);
        transactionHandler = AppComponentProvider.getComponent(applicationContext).faceAuthContext();
        configProvider = AppComponentProvider.getComponent(applicationContext).deviceInfoProvider();
        deviceRecognition = AppComponentProvider.getComponent(applicationContext).deviceRecognition();
        cryptoStorage = AppComponentProvider.getComponent(applicationContext).additionalInfoSink();
    }

    private void configureWindow() {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * True only when extras exist and carry no toast key. Example: extras holding only
     * face_authentication_object give true, while extras with toast, or no extras at all, give
     * false.
     */
    private boolean isAuthenticationRequest() {
        return (getIntent().getExtras() != null && !getIntent().getExtras().containsKey("toast"));
    }

    /**
     * With null extras the current field value is returned unchanged, which is null on a freshly
     * created activity.
     */
    private TransactionInfo restoreTransaction(Bundle extras) {
        Bundle bundle = extras;

        if (bundle != null) {
            String transactionJSON =
                    bundle.getString("face_authentication_object", "");
            transactionInfo = new Gson().fromJson(transactionJSON, TransactionInfo.class);
        }
        return transactionInfo;
    }

    /**
     * Authentication requests ask the user first and fetch the config only on confirm; toast or
     * extra-less launches fetch it immediately.
     */
    private void startFlow() {
        if (isAuthenticationRequest()) {
            showStartDialogOnUiThread();
        } else {
            fetchServerConfig();
        }
    }

    /**
     * Asks the server for a config update only when FaceAuthManager reports that a token refresh
     * is needed and a client name is stored; otherwise it goes directly to onReceiveServerConfig.
     * The update request uses the matching account's two RSA key pairs and a URL decrypted from
     * persistence.
     */
    private void fetchServerConfig() {
        if (transactionHandler.needsTokenRefresh(persistence)) {
            String clientName = persistence.get("push_transaction_client_name", null);
            if (clientName != null) {
                try {
                    long clientRegistrationDate =
                            persistence.get("push_transaction_client_registration_date",
                                    0L);
                    Account account = new Account();
                    account.setOrganizationName(clientName);
                    account.setRegistrationDate(clientRegistrationDate);
                    if(accountContainer.getAccountStore().hasAccountContainer(account)) {
                        // Both key pairs come from the account store for the matching account; the
                        // SDK pair is passed before the server key to sendLanteTixUpdate.
                        RSAKeyPair privateRsaKey = accountContainer.getAccountStore().getPublicServerKey2048(account);
                        RSAKeyPair otpRsaKey = accountContainer.getAccountStore().getSdkPairKey2048(account);
                        // The update URL is stored encrypted and is decrypted with the stored hex
                        // key; both are read with empty-string defaults.
                        String urlToUpdate = configProvider.decryptWithHexKey(persistence.get("push_notification_url_config", ""),
                                persistence.get("push_notification_key", ""));

                        HttpResponse response = new LanteTixClient(deviceRecognition, configProvider)
                        .sendLanteTixUpdate(urlToUpdate,
                                                otpRsaKey,
                                                privateRsaKey);
                        // Only a 200 with a body forwards the config; other codes log a message
                        // and report a config error.
                        if (response.getCode() == 200 && response.getData() != null) {
                            // The body is decoded to a string and handed to FaceAuthManager
                            // together with this activity, which implements FaceIDReceiveConfig.
                            String config = Utf8Utils.decode(response.getData());
                            transactionHandler.requestFaceIdConfig(config, this,false);
                        } else {
                            // Also reached by a 200 with no body. Example: a 500 response with
                            // message Internal Server Error logs "Code http is invalid 500
                            // Internal Server Error".
                            StringBuilder responseMessage = new StringBuilder("Code http is invalid ")
                                    .append(response.getCode())
                                    .append(" ")
                                    .append(response.getMessage());
                            Log.e(TAG, responseMessage.toString());
                            onErrorServerConfig();
                        }
                    } else {
                        // A stored client name without a matching account container is logged and
                        // then treated as a config error.
                        LogUtils.logWarningWithPriority(getClass().getCanonicalName(),
                                                 "AccountContainerException",
                                                 "Invalid AccountContainer",
                                                 LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
                        onErrorServerConfig();
                    }
                } catch (Exception e) {
                    // Any exception is logged and reported as a config error.
                    Log.e(TAG, e.getMessage(), e);
                    onErrorServerConfig();
                }
            } else {
                // With no stored client name there is no account to refresh for, so the flow
                // continues without an update.
                onReceiveServerConfig();
            }
        } else {
            onReceiveServerConfig();
        }
    }

    /**
     * Both show helpers post to the UI thread, so callers need not be on it.
     */
    private void showStartDialogOnUiThread() {
        runOnUiThread(() -> FaceAuthenticationActivity.this.showStartDialog());
    }

    private void showDialogOnUiThread(String title, String message, String positiveText,
                                      String negativeText) {
        runOnUiThread(() -> FaceAuthenticationActivity.this.showDialog(title, message, positiveText,
                negativeText));
    }

    /**
     * The title and message come from the transaction, and the button labels come from persistence
     * with placeholder defaults. ConfigDialogListener then drives the flow: confirm fetches the
     * config and cancel finishes.
     */
    private void showStartDialog() {
        if (transactionInfo == null) {
            finish();
            return;
        }
        ConfirmDialog.create(context)
                .setTitle(transactionInfo.getSubject())
                .setMessage(transactionInfo.getMessage())
                .setPositiveText(persistence.get("BUTTON_START_FACE_PROCESS_TEXT", "<FaceRegistrationViewProperties.BUTTON_START_FACE_PROCESS_TEXT>"))
                .setNegativeText(persistence.get("BUTTON_CANCEL_FACE_PROCESS_TEXT", "<FaceRegistrationViewProperties.BUTTON_CANCEL_FACE_PROCESS_TEXT>"))
                .setListener(new ConfigDialogListener(this))
                .build()
                .show();
    }

    /**
     * Uses StartDialogListener, whose confirm starts capture directly instead of fetching the
     * config.
     */
    private void showDialog(String title, String subTitle, String positiveText, String negativeText) {
        ConfirmDialog.create(context)
                .setTitle(title)
                .setMessage(subTitle)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setListener(new StartDialogListener(this))
                .build()
                .show();
    }

    /**
     * The capture callback also uses this to encode the result JSON as UTF-8.
     */
    public byte[] toUtf8Bytes(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Static accessors through which ConfigDialogListener and StartDialogListener read and change
     * the activity's private state.
     */
    static PersistenceEncrypted getPersistence(FaceAuthenticationActivity activity) {
        return activity.persistence;
    }

    static FaceIDAuthAPI getFaceIDAuthApi(FaceAuthenticationActivity activity) {
        return activity.faceIDAuthApi;
    }

    static Context getContext(FaceAuthenticationActivity activity) {
        return activity.context;
    }

    static boolean isFinishOnDismiss(FaceAuthenticationActivity activity) {
        return activity.finishOnDismiss;
    }

    static void setFinishOnDismiss(FaceAuthenticationActivity activity, boolean finishOnDismiss) {
        activity.finishOnDismiss = finishOnDismiss;
    }

    /**
     * Called by ConfigDialogListener's confirm button.
     */
    static void fetchServerConfigFrom(FaceAuthenticationActivity activity) {
        activity.fetchServerConfig();
    }

    /**
     * The order matters: the capture API must exist before handleIntentExtras tries to start it.
     */
    @Override
    public void onReceiveServerConfig() {
        createFaceIDAuthApi();
        handleIntentExtras();
    }

    @Override
    public void onErrorServerConfig() {
        finish();
    }
}
