package com.selrelix.didm_auth.firebase_service.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @hide
 *
 * Model for the Firebase messaging notification additional info element
 */
public class AdditionalInfo {

    /**
     * Key of the additional info element
     */
    @Expose
    @SerializedName("key")
    private String key;

    /**
     * Value of the additional info element
     */
    @Expose
    @SerializedName("value")
    private String value;

    /**
     * Gson binds this to the JSON "key" property; a missing property leaves it null.
     */
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
