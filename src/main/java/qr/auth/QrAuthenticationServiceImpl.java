/*
 * Turns an encrypted QR payload into a TransactionInfo. The JSON is parsed into a BusinessRequest,
 * the account's SDK and server RSA key pairs are loaded, and a ChallengeEncryptor decrypts the
 * request into a BusinessMessage. Its fields are then stored in encrypted persistence and packed
 * into a TransactionInfo, which goes to the scan listener, an optional activity dialog and the
 * result handler. Each failure ends in notifyFailure, which informs the handler, sends the error
 * code to the server response listener and logs a warning. The listeners and handler are plain
 * fields that callers set and that persist between calls; any of them may be null.
 */
package qr.auth;

import android.content.Context;
import android.content.Intent;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.handler.QrAuthenticationResultHandler;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.firebase_service.payload.BusinessMessage;
import com.selrelix.didm_auth.qr.listener.QRCodeScanTransactionListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionActionListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionServerResponseListener;
import com.selrelix.didm_auth.qr.transaction.QRCodeTransactionActivity;
import com.google.gson.JsonSyntaxException;

import app.accounts.AccountContainerStore;
import account.AccountKeyStore;
import app.error.ErrorCode;
import encryption.ChallengeEncryptor;
import crypto.CryptoApi;
import exceptions.AccountException;
import exceptions.AsymmetricKeyException;
import exceptions.InvalidDataException;
import exceptions.ResponseParseException;
import additionalinfo.AdditionalInfoSink;

import java.util.Map;

public class QrAuthenticationServiceImpl implements QrAuthenticationService {

    private final Context context;
    private final PersistenceEncrypted persistence;
    private final AccountContainerStore keyManager;
    private CryptoApi transport;
    private QRCodeTransactionServerResponseListener serverResponseListener;
    private QRCodeTransactionActionListener actionListener;
    /**
     * Set only by qrAuthenticationProcess and never cleared, so a later
     * processAuthenticationPayload call still reports to the last handler given.
     */
    private QrAuthenticationResultHandler resultHandler;
    private QRCodeScanTransactionListener scanListener;

    private final AdditionalInfoSink responseExtras;

    public QrAuthenticationServiceImpl(Context context,
                                       CryptoApi transport,
                                       PersistenceEncrypted persistenceEncrypted,
                                       AccountKeyStore keyManager,
                                       AdditionalInfoSink additionalInfosink) {
        this.context = context;
        this.persistence = persistenceEncrypted;
        this.transport = transport;
        this.keyManager = keyManager.getAccountStore();
        this.responseExtras = additionalInfosink;
    }

    private void notifySuccess(TransactionInfo initInfo) {
        if (resultHandler != null) {
            resultHandler.onSuccess(initInfo);
        }
    }

    private void showTransactionDialog() {
        // The flag defaults to false, so the dialog opens only after
        // enableQRCodeTransactionDefaultDialog(true) has stored it.
        if (persistence.get("show_qr_transaction_dialog_sp",false)) {
            Intent intent = new Intent();
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context
            // that is not an Activity; without it startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, QRCodeTransactionActivity.class);
            // The listener reaches the activity through a static setter before the start, because
            // the Intent carries no listener.
            QRCodeTransactionActivity.setActionListener(actionListener);
            context.startActivity(intent);
        }
    }

    private void notifyServerResponse(int code) {
        if (serverResponseListener != null) {
            serverResponseListener.onQRCodeTransactionResponse(String.valueOf(code));
        }
    }

    private void notifyFailure(final SDKException didmException) {
        if (resultHandler != null) {
            resultHandler.onFailure(didmException);
        }

        // The server response listener gets the numeric error code as a string, so a code of 5
        // arrives as "5", whether or not a result handler is set.
        notifyServerResponse(didmException.getCode());

        LogUtils.logWarningWithPriority(getClass().getCanonicalName(), didmException.getClass().getName(),
                didmException.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
    }

    private void handleBusinessRequest(Account accountEntity, BusinessRequest businessRequest){

        // Both the SDK key pair and the server public key must be present; if either lookup
        // returns null, the request fails with ERROR_ASYMMETRIC_KEY and nothing is decrypted.
        RSAKeyPair sdkKeys = keyManager.getSdkPairKey2048(accountEntity);
        RSAKeyPair toServerKey = keyManager.getPublicServerKey2048(accountEntity);
        if (sdkKeys != null && toServerKey != null) {
            parseBusinessMessage( accountEntity, businessRequest, sdkKeys, toServerKey);
        } else {
            // error
            notifyFailure(new AsymmetricKeyException(ErrorCode.ERROR_ASYMMETRIC_KEY));
        }

    }
    /**
     * Método privado que hace el parseo de mensaje qr al recibir el mensaje correspondiente.
     *
     * @param businessRequest {@link BusinessRequest}
     * @param sdkKeys {@link RSAKeyPair}
     * @param toServerKey {@link RSAKeyPair}
     */
    private void parseBusinessMessage(Account accountEntity,
                                      BusinessRequest businessRequest,
                                      RSAKeyPair sdkKeys,
                                      RSAKeyPair toServerKey) {

        try {
            // A new encryptor is built for each request from the two key pairs just loaded, so no
            // key state carries over between calls.
            ChallengeEncryptor encryptor = new ChallengeEncryptor(transport, toServerKey, sdkKeys);

            BusinessMessage businessMessage = encryptor.decrypt(businessRequest, BusinessMessage.class);
            // A null result from decrypt is reported as ERROR_PARSING_RESPONSE, while missing
            // fields below report WRONG_DATA_RECEIVED instead.
            if (businessMessage == null) {
                notifyFailure(new ResponseParseException(ErrorCode.ERROR_PARSING_RESPONSE));
                return;
            }

            if (businessMessage.getMetadata() == null || businessMessage.getPayLoad() == null
                    || businessMessage.getPayLoad().getMessage() == null) {
                notifyFailure(new InvalidDataException(ErrorCode.WRONG_DATA_RECEIVED));
                return;
            }

            // Metadata, payload and the nested message are all checked for null above.
            String subject = businessMessage.getPayLoad().getMessage().getTitle();
            String message = businessMessage.getPayLoad().getMessage().getBody();
            String messageID = businessMessage.getMetadata().getId();
            String targetURL = businessMessage.getMetadata().getRespondTo();
            String transactionCode = businessMessage.getPayLoad().getOfflineCode();
            // Persisting happens before any listener, dialog or handler runs, and each new payload
            // overwrites the previous one's values under the same keys.
            storePendingTransaction(subject, message, messageID, targetURL, transactionCode, accountEntity.getOrganizationName());

            TransactionInfo transactionInfo = buildTransactionInfo(accountEntity,
                    messageID, targetURL, subject, message, transactionCode);

            // The scan listener runs before the dialog and before onSuccess, and its exceptions
            // are caught inside notifyScanTransaction so they cannot stop those later steps.
            notifyScanTransaction(transactionInfo);
            showTransactionDialog();

            notifySuccess(transactionInfo);
        } catch (SDKException sdkException) {
            // An SDKException thrown while building the encryptor or decrypting ends here; other
            // exception types are not caught in this method.
            notifyFailure(sdkException);
        }

    }

    private void notifyScanTransaction(TransactionInfo transactionInfo) {
        if (this.scanListener != null) {
            try {
                this.scanListener.onScanQRCodeTransaction(transactionInfo);
            } catch (Exception e) {
                // Any exception from the caller's listener is caught and dropped, so processing
                // still reaches the dialog and the result handler.
                e.getMessage();
            }
        }
    }

    private void storePendingTransaction(String subject, String message, String id, String url,
                                         String transactionCode, String clientName) {
        // These keys hold only the most recently scanned transaction; the client name comes from
        // the account's organization name.
        persistence.put("subject", subject);
        persistence.put("transaction_message", message);
        persistence.put("transaction_id", id);
        persistence.put("targetURLQR", url);
        persistence.put("qr_offilne_code_sp", transactionCode);
        persistence.put("qr_transaction_client_name", clientName);
    }

    private TransactionInfo buildTransactionInfo(Account accountEntity, String messageID, String targetURL, String subject,
                                                    String message, String transactionCode) {
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.setTransactionID(messageID);
        transactionInfo.setSubject(subject);
        transactionInfo.setMessage(message);
        // Subject and message are also copied into the notification fields, so both pairs carry
        // the same text.
        transactionInfo.setSubjectNotification(subject);
        transactionInfo.setMessageNotification(message);
        transactionInfo.setAccount(accountEntity);
        transactionInfo.setUrlToResponse(targetURL);
        transactionInfo.setTransactionOfflineCode(transactionCode);
        // Both the biometric type and the transaction type are fixed to NONE for QR transactions.
        transactionInfo.setBiometricTransactionType(TransactionInfo.BiometricTransactionType.NONE);
        transactionInfo.setType(TransactionInfo.TransactionType.NONE);
        return transactionInfo;
    }

    @Override
    public void processAuthenticationPayload(Account accountEntity, String encryptedPayload) {
        // A null account fails with WRONG_ACCOUNT before the payload is parsed at all.
        if (accountEntity == null) {
            notifyFailure(new AccountException(ErrorCode.WRONG_ACCOUNT));
            return;
        }
        try {

            // Malformed JSON throws JsonSyntaxException, which is caught below; a null result, or
            // a request missing any of getK, getM or getS, fails the next check.
            BusinessRequest businessRequest = GsonUtil.fromJson(encryptedPayload, BusinessRequest.class);
            if (businessRequest == null || businessRequest.getK() == null
                        || businessRequest.getM() == null || businessRequest.getS() == null) {
                    notifyFailure(new InvalidDataException(ErrorCode.WRONG_DATA_RECEIVED));
                    return;
            }

                handleBusinessRequest( accountEntity, businessRequest);

        } catch (JsonSyntaxException ex) {
            notifyFailure(new InvalidDataException(ErrorCode.WRONG_DATA_RECEIVED));
        }
    }

    @Override
    public void qrAuthenticationProcess(Account accountEntity, String encryptedPayload, QrAuthenticationResultHandler resultHandler) {
        // The handler is stored before processing starts, so every outcome of this run, including
        // the account check, reaches it.
        this.resultHandler = resultHandler;
        processAuthenticationPayload(accountEntity, encryptedPayload);
    }

    @Override
    public void setQRAuthenticationResponseAdditionalInfo(Map additionalInfo) {
        // The map is handed to the sink as given; this class never reads it back.
        responseExtras.store(additionalInfo);
    }

    @Override
    public void setQRCodeScanTransactionListener(QRCodeScanTransactionListener scanListener) {
        this.scanListener = scanListener;
    }

    @Override
    public void setQRCodeTransactionActionListener(QRCodeTransactionActionListener scanActionListener) {
        this.actionListener = scanActionListener;
    }

    @Override
    public void setQRCodeTransactionServerResponseListener(QRCodeTransactionServerResponseListener listener) {
        this.serverResponseListener = listener;
    }

}
