package com.selrelix.didm_auth.inbox.listener;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

import java.util.List;

/**
 *  Interface to listen for the results of a transaction inbox query.
 */
public interface TransactionInfoListener {

    /**
     * Method to get the list of transactions obtained from server.
     *
     * @param transactionInfoList --> list of transactions
     * @param currentPage         --> current page index returned from server
     * @param totalPages          --> total pages returned from server.
     */
    public void onResponseSuccessful(List<TransactionInfo> transactionInfoList, int currentPage, int totalPages);

    /**
     * Method to manage failure response analysis from server.
     * @param message --> failure message.
     */
    public void onResponseFail(String message);


}
