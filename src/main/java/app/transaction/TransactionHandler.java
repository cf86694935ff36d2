package app.transaction;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.firebase_service.payload.BusinessMessage;

public interface TransactionHandler {
    /**
     * Turns a decrypted message and its matching account into transaction info.
     */
    TransactionInfo buildTransaction(BusinessMessage businessMessage, Account account);
}
