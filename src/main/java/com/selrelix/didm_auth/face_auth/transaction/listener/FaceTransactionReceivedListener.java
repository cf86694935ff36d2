/*
 * Callback contract: an implementer receives the TransactionInfo of a face transaction through
 * onFaceTransactionReceived.
 */
package com.selrelix.didm_auth.face_auth.transaction.listener;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

public interface FaceTransactionReceivedListener {
    public void onFaceTransactionReceived(TransactionInfo faceTransactionInfo);
}
