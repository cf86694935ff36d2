/*
 * Turns push payloads into SDK transactions and reacts to device changes. A payload map is rebuilt
 * as a BusinessRequest and handed to the BusinessRequestProcessor, whose listener calls
 * dispatchTransaction. That method writes the transaction's fields into encrypted storage, then
 * routes push authentications and alerts to the PushRouter and biometric requests to the face
 * enrollment or authentication flow. Those face flows either open an activity themselves or leave
 * the request to the FaceNotifier, depending on a stored flag and whether the app is in the
 * foreground. reset and receivePushServiceId compare the stored SDK version, OS, mobile ID and
 * provider through the DeviceDataSource, and start account-update work when something changed.
 */
package push;

import app.transaction.BusinessRequestProcessor;
import app.transaction.TransactionListener;

import app.core.AccountManager2;
import app.accounts.PushAccountStore;
import app.chat.MessageStatus;
import app.device.DeviceDataSource;
import app.registration3.DeviceRegistrationApi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.face_auth.registration.FaceRegistrationActivity;
import com.selrelix.didm_auth.face_auth.transaction.FaceAuthenticationActivity;
import com.selrelix.didm_auth.inbox.TransactionInboxAPI;
import com.selrelix.didm_auth.push_auth.PushRouter;
import com.google.gson.Gson;

import crypto.CryptoApi;

import token.TokenGenerator;
import app.coordinator.AuthCoordinator;
import exceptions.HandlerException;
import cryptoservice.CryptoService;
import app.otp.model.NetworkSettings;
import foreground.ForegroundTracker;
import account.AccountKeyStore;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import faceauth.service.FaceAuthManager;
import faceauth.service.FaceNotifier;

public class PushHandler implements SdkCore {

    private static final String TAG = "DID_AUTH_SDK";

    private final PushAccountStore accountStore;
    private final PersistenceEncrypted storage;
    final DeviceRegistrationApi requestFactory;
    final BusinessRequestProcessor transactionCallbacks;
    private final Context context;
    private final DeviceDataSource badgeStore;
    private final PushRouter pushAuthHandler;
    private final TransactionInboxAPI inboxApi;
    private final FaceNotifier responder;
    final FaceAuthManager transactionHandler;
    final NetworkSettings faceConfig;
    private final DeviceRecognition deviceRecognition;
    private final CryptoApi signer;
    final AuthCoordinator executor;
    private final CryptoService taskRunner;


    public PushHandler(Context context,
                       PersistenceEncrypted storage,
                       AccountKeyStore accountKeyStore,
                       FaceAuthManager transactionHandler,
                       TransactionInboxAPI inboxApi,
                       PushRouter pushAuthHandler,
                       DeviceRegistrationApi requestFactory,
                       AuthCoordinator executor,
                       BusinessRequestProcessor transactionCallbacks,
                       DeviceRecognition deviceRecognition,
                       CryptoApi signer,
                       NetworkSettings faceConfig,
                       FaceNotifier responder,
                       DeviceDataSource badgeStore,
                       CryptoService taskRunner) {

        this.context = context;
        this.storage = storage;
        // Only the accounts manager is kept; the AccountKeyStore itself is not stored.
        this.accountStore = accountKeyStore.getAccountsManager();
        this.transactionHandler = transactionHandler;
        this.inboxApi = inboxApi;
        this.pushAuthHandler = pushAuthHandler;
        this.requestFactory = requestFactory;
        this.executor = executor;
        this.transactionCallbacks = transactionCallbacks;
        this.deviceRecognition = deviceRecognition;
        this.signer = signer;
        this.faceConfig = faceConfig;
        this.responder = responder;
        this.badgeStore = badgeStore;
        this.taskRunner = taskRunner;
    }

    /**
     * Saves the enrollment request as JSON plus its response URL under fixed keys; each branch of
     * handleFaceEnrollment calls it before opening the activity or notifying the FaceNotifier.
     */
    private void putFaceEnrollment(TransactionInfo transactionInfo) {
        storage.put("face_enrollment_object", toJson(transactionInfo));
        storage.put("face_enrollment_url", transactionInfo.getUrlToResponse());
    }

    private boolean isFaceRegistrationEnabled() {
        // Reads false when the flag has never been stored, so automatic opening is off by default.
        return storage.get("ENABLE_AUTOMATIC_FACE_REGISTRATION_PUSH_OPEN", false);
    }

    private String toJson(TransactionInfo transactionInfo) {
        // A new Gson is built per call; serializing against TransactionInfo.class uses the
        // declared type's fields.
        return new Gson().toJson(transactionInfo, TransactionInfo.class);
    }

    private void registerFingerprintIfNeeded() {
        // Runs only while no "fingerprint_valid" key exists; it is called from initialize.
        if (!storage.contains("fingerprint_valid")) {
            AccountManager2 manager = new AccountManager2(context, storage, deviceRecognition, signer);
            manager.markFingerprintValid();
        }
    }

    /**
     * Keys are stored and the FaceAuthManager is notified before either branch, so both happen
     * even when nothing else does.
     */
    private void handleFaceEnrollment(TransactionInfo transactionInfo) {
        storeTransactionKeys(transactionInfo);
        transactionHandler.notifyRegistrationReceived();

        // With automatic opening on and the app in the background, the activity is started
        // directly, and a null or empty transaction ID then stores and launches nothing. In every
        // other case the request is stored and passed to the FaceNotifier.
        if (isFaceRegistrationEnabled() && !ForegroundTracker.getInstance().isInForeground()) {
            if (transactionInfo.getTransactionID() != null && !transactionInfo.getTransactionID().isEmpty()) {
                putFaceEnrollment(transactionInfo);
                startActivityFor(transactionInfo, FaceRegistrationActivity.class, "face_enrollment_object");
            }
        } else {
            putFaceEnrollment(transactionInfo);
            responder.onFaceRegistrationRequested(transactionInfo);
        }
    }

    private void putFaceAuthentication(TransactionInfo transactionInfo) {
        storage.put("face_authentication_object", toJson(transactionInfo));
        storage.put("face_authentication_url", transactionInfo.getUrlToResponse());
    }

    private boolean isFaceAuthenticationEnabled() {
        return storage.get("ENABLE_AUTOMATIC_FACE_AUTHENTICATION_PUSH_OPEN", false);
    }

    /**
     * Same sequence as handleFaceEnrollment, but with the authentication flag, storage keys,
     * activity and callbacks.
     */
    private void handleFaceAuthentication(TransactionInfo transactionInfo) {
        storeTransactionKeys(transactionInfo);
        transactionHandler.notifyTransactionReceived(transactionInfo);

        if (isFaceAuthenticationEnabled() && !ForegroundTracker.getInstance().isInForeground()) {
            if (transactionInfo.getTransactionID() != null && !transactionInfo.getTransactionID().isEmpty()) {
                putFaceAuthentication(transactionInfo);
                startActivityFor(transactionInfo, FaceAuthenticationActivity.class, "face_authentication_object");
            }
        } else {
            putFaceAuthentication(transactionInfo);
            responder.onFaceAuthenticationRequested(transactionInfo);
        }
    }

    /**
     * Stores the subject, message, ID, response URL and the account's organization name and
     * registration date before routing, so getAccount must not be null here or a
     * NullPointerException stops the dispatch.
     */
    private void dispatchTransaction(int deviceFlags, TransactionInfo transactionInfo) {
        storage.put("push_subject", transactionInfo.getSubject());
        storage.put("transaction_message", transactionInfo.getMessage());
        storage.put("transaction_id", transactionInfo.getTransactionID());
        storage.put("targetURL", transactionInfo.getUrlToResponse());
        storage.put("push_transaction_client_name", transactionInfo.getAccount().getOrganizationName());
        storage.put("push_transaction_client_registration_date", transactionInfo.getAccount().getRegistrationDate());

        switch (transactionInfo.getType()) {
            case PUSH_AUTHENTICATION:
                pushAuthHandler.notifyPushTransactionReceived(transactionInfo);
                pushAuthHandler.showTransactionNotification(transactionInfo.getTransactionID(), transactionInfo, deviceFlags);
                break;
            case PUSH_ALERT:
                // An alert is acknowledged as ARRIVED at its response URL, then the account is
                // flagged with an active alert before the notification is shown.
                pushAuthHandler.sendTransactionResponse(transactionInfo.getTransactionID(), MessageStatus.ARRIVED, transactionInfo.getUrlToResponse());
                accountStore.setActivePushAlert2(transactionInfo.getAccount(), true);
                pushAuthHandler.notifyPushAlertReceived(transactionInfo);
                pushAuthHandler.showAlertNotification(transactionInfo.getTransactionID(), transactionInfo, deviceFlags);
                break;
            case BIOMETRICS:
                switch (transactionInfo.getBiometricTransactionType()) {
                    case FACE_ENROLLMENT:
                        handleFaceEnrollment(transactionInfo);
                        break;
                    case FACE_AUTHENTICATION:
                        handleFaceAuthentication(transactionInfo);
                        break;
                    default:
                        Log.e(TAG, "Transaction type not supported");
                        // If this AssertionError reaches handlePush, it escapes the catch clause
                        // there, which lists only SDKException and HandlerException, and the badge
                        // save after it is skipped.
                        throw new AssertionError();
                }
                break;
            default:
                Log.e(TAG, "Transaction type not supported");
                throw new AssertionError();
        }
    }

    private void saveBadgeFromPush(Map data) {
        // Key "b" carries the badge; a missing key passes null on, and a non-String value throws
        // ClassCastException.
        String badgeNumber = (String) data.get("b");

        badgeStore.saveBadgeNumber(badgeNumber);
    }

    private void handlePush(Map data, int deviceFlags) {

        // The lambda captures deviceFlags, so notifications shown later use the flags of this
        // payload.
        TransactionListener listener = transactionInfo -> dispatchTransaction(deviceFlags, transactionInfo);

        try {

            // The map is serialized to JSON and parsed back to turn it into a BusinessRequest.
            BusinessRequest businessRequest = GsonUtil.fromJson(GsonUtil.toJson(data), BusinessRequest.class);
            transactionCallbacks.setListener(listener).handle(businessRequest);

        } catch (SDKException | HandlerException e) {
            // Failures are only logged; execution continues to the badge save.
            Log.e(TAG, e.getMessage());
        }

        saveBadgeFromPush(data);
    }

    private void startActivityFor(TransactionInfo transactionInfo, Class cls, String transactionInfoKey) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(transactionInfoKey, toJson(transactionInfo));
        // Required when starting an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void runSync(boolean shouldSync, boolean accountsHasBeenImported) {
        taskRunner.execute(() -> handleSyncResult(shouldSync, accountsHasBeenImported));
    }

    private void handleSyncResult(boolean shouldSync, boolean accountsHasBeenImported) {
        // Accounts are updated only when a sync is needed and no accounts are pending migration;
        // otherwise, including when no sync is needed at all, the phone-ID path runs.
        if (shouldSync && accountsHasBeenImported) {
            updateAccountOnDid();
        } else {
            updatePhoneIdOnDid();
        }
    }

    private void updatePhoneIdOnDid() {
        Log.i(TAG, "DIDPush - PhoneId has been changed, try to update information account on DID");
        // The phone-ID path uses execute and the account path uses executeDelayed; both tasks only
        // log.
        executor.execute(PushHandler::logAccountsUpdated);
    }

    private static void logAccountsUpdated() {
        Log.i(TAG, "The accounts have already been updated.");
    }

    private void updateAccountOnDid() {
        Log.i(TAG, "DIDPush - Account has been changed, try to update information account on DID");
        executor.executeDelayed(PushHandler::logAccountsUpdatedStatic);
    }

    private static void logAccountsUpdatedStatic() {
        Log.i(TAG, "The accounts have already been updated.");
    }

    public void storeTransactionKeys(TransactionInfo transaction) {
        String urlConfig;
        String token;
        String aesKey;

        try {
            // A new AES key is made on each call and used to encrypt the face configuration URL,
            // and the key is stored next to the ciphertext.
            aesKey = signer.generateAesKeyHash();
            urlConfig = signer.encryptWithHexKey(transaction.getUrlToConfigFaceID(), aesKey);
            token = TokenGenerator.generateToken(transaction.getUrlToConfigFaceID());

            storage.put("push_notification_url_config", urlConfig);
            storage.put("push_notification_new_token_config", token);
            storage.put("push_notification_key", aesKey);


            // push_notification_token_config is written only the first time, while
            // push_notification_new_token_config is replaced on every call.
            if (storage.get("push_notification_token_config", null) == null)
                storage.put("push_notification_token_config",
                        TokenGenerator.generateToken(transaction.getUrlToConfigFaceID()));

        } catch (SDKException sdkException) {
            // If key generation, encryption or token generation throws SDKException, none of the
            // three values above is written.
            LogUtils.logWarningWithPriority(this.getClass().getCanonicalName(), "SDKException",
                    sdkException.getMessage(),
                    LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
    }

    @Override
    public void initialize() {
        registerFingerprintIfNeeded();
    }

    @Override
    public TransactionInboxAPI getTransactionInbox() {
        return inboxApi;
    }

    @Override
    public void setApplicationName(final String name) {
        // A null name is ignored rather than compared.
        if (name == null) {
            return;
        }

        if (badgeStore.hasChangedApplicationName(name)) {
            updateAccountOnDid();
        }
    }

    @Override
    public void storePayload(Map data) {
        // Same as subscribePayloadWithFlag with flags 0.
        handlePush(data, 0);
    }

    @Override
    public boolean isValidPayload(Map data) {
        try {

            BusinessRequest businessRequest = GsonUtil.fromJson(GsonUtil.toJson(data), BusinessRequest.class);
            // Only checks whether the processor can handle the request; nothing is stored or
            // dispatched, and a parse failure yields false.
            return transactionCallbacks.canHandle(businessRequest);

        } catch (SDKException e) {
            Log.e(TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public void subscribePayloadWithFlag(Map data, int deviceFlags) {
        handlePush(data, deviceFlags);
    }

    @Override
    public void receivePushServiceId(String regId, PushNotificationProvider provider) {

        boolean providerChanged = false;
        // The version string is compared with the stored one to detect an SDK change.
        final String appVersion = "9.2.0";
        String activeOS = deviceRecognition.getOs();
        Log.i(TAG, "DIDPush - Saving regId on sdk version " + appVersion);

        if (activeOS != null) {
            this.badgeStore.saveOSVersion(activeOS);
        }

        // Both hasChanged calls run on every call before either result is used, and a change in
        // either one triggers the account update.
        boolean versionChanged = this.badgeStore.hasChangedSDKVersion(appVersion);
        if (badgeStore.hasChangedMobileIDPushNotificationProvider(provider, regId)) {
            providerChanged = true;
        }

        if (versionChanged || providerChanged) {
            updateAccountOnDid();
        }

        Log.i(TAG, "DIDPush - reg ID = " + "success");
    }

    @Override
    public String getBadgeNumber() {
        return badgeStore.getBadgeNumber();
    }

    @Override
    public String getDeviceFingerprintKeySha256() {
        return deviceRecognition.getDeviceFingerprintKeySha256();
    }

    @Override
    public String getMobileID() {
        return badgeStore.getMobileID();
    }

    @Override
    public void reset() {
        final String appVersion = "9.2.0";
        boolean shouldSync = false;
        boolean versionChanged = false;
        // shouldSync becomes true if the mobile ID, the OS or the SDK version changed. For
        // example, with the same version, a new OS and the same mobile ID, operatingSystemChanged
        // is true and so is shouldSync. All three hasChanged calls run every time.
        boolean operatingSystemChanged;

        if (this.badgeStore.hasChangedSDKVersion(appVersion)) {
            versionChanged = true;
        }

        String currentOs = this.deviceRecognition.getOs();

        if (this.badgeStore.hasChangedOSVersion(currentOs)) {
            operatingSystemChanged = true;
        } else {
            operatingSystemChanged = versionChanged;
        }

        if (badgeStore.hasChangedMobileID()) {
            shouldSync = true;
        } else {
            shouldSync = operatingSystemChanged;
        }

        // An empty pending-migration list counts as accounts imported.
        boolean accountsHasBeenImported = accountStore.getAccountsPendingMigration().isEmpty();
        // shouldSync is reassigned, so the lambda needs this effectively final copy.
        final boolean syncState = shouldSync;
        // A new executor is made per reset; shutdown lets the submitted task finish but refuses
        // further tasks, so its thread ends afterwards.
        ExecutorService syncExecutor = Executors.newSingleThreadExecutor();
        syncExecutor.execute(() -> this.runSync(syncState, accountsHasBeenImported));
        syncExecutor.shutdown();

    }
}
