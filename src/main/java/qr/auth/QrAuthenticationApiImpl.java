/*
 * Implements the QR authentication API by storing two display flags in encrypted persistence and
 * forwarding the scan, listener and response calls to a QrAuthenticationService and a
 * TransactionService. The server response listener goes to both services so that each can report
 * to it. Confirm and decline read the fingerprint-validation flag from persistence and pass it to
 * the transaction service with NON_QUICK_ACTION. Confirm uses sendTransactionAndCheck, while
 * decline uses sendTransaction. The overloads that take a handler register it with the transaction
 * service first and reject a null TransactionInfo with BAD_TRANSACTION_INFO.
 */
package qr.auth;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.handler.QrAuthenticationResultHandler;
import com.selrelix.didm_auth.common.handler.TransactionResultHandler;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.qr.QRCodeAuthenticationAPI;
import com.selrelix.didm_auth.qr.listener.QRCodeScanTransactionListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionActionListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionServerResponseListener;

import java.util.Map;

import app.auth2.TransactionService;
import app.error.ErrorCode;
import app.persistence.ActionType;
import exceptions.TransactionException;

public class QrAuthenticationApiImpl implements QRCodeAuthenticationAPI {

    protected final PersistenceEncrypted persistence;
    private final QrAuthenticationService service;
    private final TransactionService transactionService;

    public QrAuthenticationApiImpl(PersistenceEncrypted persistenceEncrypted,
                                   QrAuthenticationService paymentService,
                                   TransactionService transactionService) {
        this.persistence = persistenceEncrypted;
        this.service = paymentService;
        this.transactionService = transactionService;
    }

    /**
     * Reads the fingerprint-validation flag, which is false when the key was never stored; this
     * class only reads the key and never writes it.
     */
    private boolean isFingerprintValidationEnabled() {
        return persistence.get("qr_fingerp_validate_enable", false);
    }

    @Override
    public void enableQRCodeTransactionDefaultDialog(boolean show) {
        // QrAuthenticationServiceImpl reads this same key before opening its transaction activity,
        // so this flag decides whether a scanned QR shows the built-in dialog.
        persistence.put("show_qr_transaction_dialog_sp", show);
    }

    @Override
    public void enableQRCodeTransactionServerResponseAlerts(boolean show) {
        persistence.put("show_qr_transaction_response_alerts", show);
    }

    @Override
    public void qrAuthenticationProcess(Account accountEntity, String encryptedPayload) {
        this.service.processAuthenticationPayload(accountEntity, encryptedPayload);
    }

    @Override
    public void qrAuthenticationProcess(Account accountEntity, String encryptedPayload, QrAuthenticationResultHandler resultHandler) {
        this.service.qrAuthenticationProcess(accountEntity, encryptedPayload, resultHandler);
    }

    @Override
    public void setQRAuthenticationResponseAdditionalInfo(Map additionalInfo) {
        service.setQRAuthenticationResponseAdditionalInfo(additionalInfo);
    }

    @Override
    public void setQRCodeScanTransactionListener(QRCodeScanTransactionListener scanListener) {
        service.setQRCodeScanTransactionListener(scanListener);
    }

    @Override
    public void setQRCodeTransactionActionListener(QRCodeTransactionActionListener scanActionListener) {
        service.setQRCodeTransactionActionListener(scanActionListener);
    }

    @Override
    public void setQRCodeTransactionServerResponseListener(QRCodeTransactionServerResponseListener listener) {
        service.setQRCodeTransactionServerResponseListener(listener);
        // Registered with both services so each can deliver response codes to the same listener;
        // the QR service uses it for parse, data and key failures.
        transactionService.setQRCodeTransactionServerResponseListener(listener);
    }

    @Override
    public void confirmQRCodeTransactionAction(TransactionInfo transactionInfo) {
        // The flag is read again on every call, so a change to it takes effect on the next confirm
        // or decline.
        boolean div = isFingerprintValidationEnabled();
        transactionService.sendTransactionAndCheck(transactionInfo, div, ActionType.NON_QUICK_ACTION);
    }

    @Override
    public void declineQRCodeTransactionAction(TransactionInfo transactionInfo) {
        boolean div = isFingerprintValidationEnabled();
        transactionService.sendTransaction(transactionInfo, div, ActionType.NON_QUICK_ACTION);

    }

    @Override
    public void confirmQRCodeTransactionAction(TransactionInfo transactionInfo, TransactionResultHandler resultHandler) {
        // The handler is registered before the null check, so it stays set on the transaction
        // service even when this request is rejected.
        transactionService.setTransactionResultHandler(resultHandler);
        if (transactionInfo == null) {
            // A null TransactionInfo is reported straight to the handler, and nothing is sent to
            // the transaction service.
            resultHandler.onFailure(new TransactionException(ErrorCode.BAD_TRANSACTION_INFO));
            return;
        }

        boolean div = isFingerprintValidationEnabled();
        transactionService.sendTransactionAndCheck(transactionInfo, div, ActionType.NON_QUICK_ACTION);
    }

    @Override
    public void declineQRCodeTransactionAction(TransactionInfo transactionInfo, TransactionResultHandler resultHandler) {
        // Same order as the confirm overload: register the handler, reject a null TransactionInfo,
        // then send using sendTransaction instead of the checking variant.
        transactionService.setTransactionResultHandler(resultHandler);
        if (transactionInfo == null) {
            resultHandler.onFailure(new TransactionException(ErrorCode.BAD_TRANSACTION_INFO));
            return;
        }

        boolean div = isFingerprintValidationEnabled();
        transactionService.sendTransaction(transactionInfo, div, ActionType.NON_QUICK_ACTION);
    }

}
