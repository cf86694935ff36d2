/*
 * Immutable Gson-mapped pair of a TransactionRequest and raw face bytes, set once in the
 * constructor and read through getters.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.selrelix.didm_auth.firebase_service.payload.TransactionRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataMKS {

    @SerializedName("transactionRequest")
    @Expose
    private final TransactionRequest transactionRequest;

    @SerializedName("faceData")
    @Expose
    private final byte[] faceData;

    /**
     * Stores the array reference as given, so later changes the caller makes to the array show
     * through getFaceData.
     */
    public DataMKS(TransactionRequest transactionRequest, byte[] faceData){
        this.transactionRequest = transactionRequest;
        this.faceData = faceData;
    }

    public byte[] getFaceData() {
        return faceData;
    }

    public TransactionRequest getTransactionRequest() {
        return transactionRequest;
    }
}
