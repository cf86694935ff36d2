/*
 * Base for the parsed face-matching results: subclasses supply getResponse, and the base holds the
 * TransactionInfo, which the factory attaches after parsing.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class FaceMatchingResponse {

    @SerializedName("transactionInfo")
    @Expose
    private TransactionInfo transactionInfo;

    public abstract FaceResponse getResponse();

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    /**
     * Returns the base type, so chaining loses the subclass; the factory relies on this to tag and
     * return a result in one step.
     */
    public FaceMatchingResponse setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
        return this;
    }
}
