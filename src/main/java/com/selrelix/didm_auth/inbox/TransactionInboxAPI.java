package com.selrelix.didm_auth.inbox;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.inbox.listener.TransactionInfoListener;
import com.selrelix.didm_auth.push_auth.StatusTransaction;

/**
 * Entry point for querying the transaction inbox and opening transactions from it.
 */
public interface TransactionInboxAPI {
    /**
     * Method to set externalIdentifier, authenticationFactor and appInstance for the inbox.
     *
     * @param externalID  -> to set externalID.
     * @param authFactor  -> to set authenticationFactor.
     * @param appInstance -> to set appInstance.
     */
    public void setupTransactionInbox(String externalID, String authFactor, String appInstance);

    /**
     * Method to get the transactions in inbox.
     *
     * @param account          -> account to which transaction belongs.
     * @param transactionType  -> defines the type transaction
     * @param page             -> defines the page numbers
     * @param listener         -> listener called once all transaction obtained.
     */
    public void getAllTransactionsByType(Account account,
                                         TransactionInfo.TransactionType transactionType,
                                         int page,
                                         TransactionInfoListener listener);

    /**
     * Method to get the transactions in inbox.
     *
     * @param account          -> account to which transaction belongs.
     * @param transactionType  -> defines the type transaction
     * @param page             -> defines the page numbers
     * @param listener         -> listener called once all transaction obtained.
     * @param statusTransaction -> status of the transactions to get.
     */
    public void getAllTransactionsByType(Account account,
                                         TransactionInfo.TransactionType transactionType,
                                         int page,
                                         TransactionInfoListener listener,
                                         StatusTransaction statusTransaction);

    /**
     * Method to open the transaction in the transaction dialog.
     *
     * @param transactionInfo -> transaction to be opened.
     */
    @Deprecated
    public void displayTransactionDialog(TransactionInfo transactionInfo);
}
