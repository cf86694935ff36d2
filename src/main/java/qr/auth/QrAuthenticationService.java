/*
 * Declares the QR authentication operations: two ways to process an encrypted QR payload, one of
 * which also takes a result handler, plus setters for extra response data and for three listeners.
 */
package qr.auth;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.handler.QrAuthenticationResultHandler;
import com.selrelix.didm_auth.qr.listener.QRCodeScanTransactionListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionActionListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionServerResponseListener;

import java.util.Map;

public interface QrAuthenticationService {

    void processAuthenticationPayload(Account accountEntity, String encryptedPayload);

    /**
     * QrAuthenticationServiceImpl keeps this handler in a field, so it also receives results from
     * later processAuthenticationPayload calls.
     */
    void qrAuthenticationProcess(Account accountEntity, String encryptedPayload, QrAuthenticationResultHandler resultHandler);

    void setQRAuthenticationResponseAdditionalInfo(Map additionalInfo);

    void setQRCodeScanTransactionListener(QRCodeScanTransactionListener scanListener);

    void setQRCodeTransactionActionListener(QRCodeTransactionActionListener scanActionListener);

    void setQRCodeTransactionServerResponseListener(QRCodeTransactionServerResponseListener listener);
}
