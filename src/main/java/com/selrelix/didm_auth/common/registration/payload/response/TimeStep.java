/*
 * Immutable pair of a time-step type string and an integer value, used inside Definition.
 */
package com.selrelix.didm_auth.common.registration.payload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeStep {

    @SerializedName("type")

    @Expose
    private final String type;

    @SerializedName("value")

    @Expose
    private final int value;


    /**
     * Arguments are the value first, then the type, which is the reverse of the field order.
     */
    public TimeStep(int value, String type) {
        this.value = value;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
