/*
 * Callback contract: an implementer receives the TransactionInfo of a face transaction through
 * onFaceTransactionOpen.
 */
package com.selrelix.didm_auth.face_auth.transaction.listener;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

public interface FaceTransactionOpenListener {
    public void onFaceTransactionOpen(TransactionInfo faceTransactionInfo);
}
