/*
 * Two callbacks, one for each face flow, each receiving the triggering transaction.
 */
package faceauth.service;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

public interface FaceNotifier {
    void onFaceRegistrationRequested(TransactionInfo transactionInfo);
    void onFaceAuthenticationRequested(TransactionInfo transactionInfo);
}
