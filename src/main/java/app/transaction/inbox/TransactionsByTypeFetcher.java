/*
 * Contract for fetching one page of an account's transactions of one type; results and failures
 * arrive through the listener rather than as a return value.
 */
package app.transaction.inbox;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.inbox.listener.TransactionInfoListener;
import com.selrelix.didm_auth.push_auth.StatusTransaction;

public interface TransactionsByTypeFetcher
{
    void getAllTransactionsByType(Account account, TransactionInfo.TransactionType type, int pageNumber,
                                  TransactionInfoListener listener, StatusTransaction transactionStatusFilter);
}
