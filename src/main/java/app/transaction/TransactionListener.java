package app.transaction;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

/**
 * Receives the transaction built from a decrypted business message.
 */
public interface TransactionListener {
    void onTransactionReady(TransactionInfo transactionInfo);
}
