package com.selrelix.didm_auth.qr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.handler.QrAuthenticationResultHandler;
import com.selrelix.didm_auth.common.handler.TransactionResultHandler;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.qr.listener.QRCodeScanTransactionListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionActionListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionServerResponseListener;

import java.util.Map;

/**
 * Interface that defines the API used to authenticate tokens read from QR Codes.
 */
public interface QRCodeAuthenticationAPI {

    /**
     * Authenticate a specific QR Code token for the Account.
     *
     * @param account Account of the user.
     * @param qrCode content read from the QR Code.
     */
    @Deprecated(forRemoval = true, since = "9.0.0")
    void qrAuthenticationProcess(Account account, String qrCode);

    /**
     * Authenticate a specific QR Code token for the Account.
     *
     * @param account Account of the user.
     * @param qrCode content read from the QR Code.
     * @param handler completion handler of the operation.
     */
    void qrAuthenticationProcess(final Account account, final String qrCode, @Nullable final QrAuthenticationResultHandler handler);

    /**
     * Confirm transaction based on the
     * {@link TransactionInfo} object.
     *
     * @param transaction object that contains all the necessary information to confirm the transaction.
     * @param callback callback that notifies the result of the confirmation.
     */
    void confirmQRCodeTransactionAction(@NonNull final TransactionInfo transaction, @Nullable final TransactionResultHandler callback);

    /**
     * Decline transaction based on the {@link TransactionInfo} object.
     *
     * @param transaction object that contains all the necessary information to decline the transaction.
     * @param listener callback that notifies the result of the decline.
     */
    void declineQRCodeTransactionAction(@NonNull final TransactionInfo transaction, @Nullable final TransactionResultHandler listener);

    /**
     * Set this list of values as additional info of the QR Authentication response.
     *
     * @param values the additional info map.
     */
    void setQRAuthenticationResponseAdditionalInfo(Map<String, String> values);


    // Deprecated methods

    /**
     * Confirm transaction based on the
     * {@link TransactionInfo} object.
     *
     * @param qrCodeTransaction object that contains all the necessary information to confirm the transaction.
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    void confirmQRCodeTransactionAction(final TransactionInfo qrCodeTransaction);

    /**
     * Decline transaction based on the {@link TransactionInfo} object.
     *
     * @param transactionInfo object that contains all the necessary information to decline the transaction.
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    void declineQRCodeTransactionAction(final TransactionInfo transactionInfo);

    /**
     * Set a listener that notifies when a QR Code transaction is scanned.
     *
     * @param qrCodeScanTransactionListener callback that receives the scanned transaction.
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    void setQRCodeScanTransactionListener(QRCodeScanTransactionListener qrCodeScanTransactionListener);

    /**
     * Set a listener to receive confirm and decline transaction actions.
     *
     * @param qrCodeTransactionActionListener callback that notifies if the transaction has been confirmed or declined.
     *                                        Returns a TransactionInfo object.
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    void setQRCodeTransactionActionListener(QRCodeTransactionActionListener qrCodeTransactionActionListener);

    /**
     * Set a listener to receive server responses from the server after a confirm or decline operation
     * for a transaction. Returns the response message.
     *
     * @param qrCodeTransactionServerResponseListener callback that receives the server responses.
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    void setQRCodeTransactionServerResponseListener(QRCodeTransactionServerResponseListener qrCodeTransactionServerResponseListener);


    /**
     * Whether a scanned QR transaction opens the default transaction dialog.
     */
    void enableQRCodeTransactionDefaultDialog(boolean show);

    /**
     * Whether the server's answers to QR transactions are shown to the user.
     */
    void enableQRCodeTransactionServerResponseAlerts(boolean show);
}
