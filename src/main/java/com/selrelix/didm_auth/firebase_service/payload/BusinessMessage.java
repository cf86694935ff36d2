/*
 * Gson-mapped envelope pairing a MetaData with a PayLoad. Accessors store and return the same
 * references without checks, so either part may be null.
 */
package com.selrelix.didm_auth.firebase_service.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @hide
 *
 * Model for the Firebase messaging business message, made of metadata and payload
 */
public class BusinessMessage {

    @Expose
    @SerializedName("metadata")
    private MetaData metadata;

    /**
     * Key is spelled "payLoad" with a capital L; Gson matches keys case-sensitively, so JSON using
     * "payload" leaves this field null.
     */
    @Expose
    @SerializedName("payLoad")
    private PayLoad payLoad;

    public MetaData getMetadata() {
        return metadata;
    }
    public PayLoad getPayLoad() {
        return payLoad;
    }
    public void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }
    public void setPayLoad(PayLoad payLoad) {
        this.payLoad = payLoad;
    }


}
