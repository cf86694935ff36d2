/*
 * Gson model holding only timeStepSize, which reads as 0 when its key is absent.
 */
package com.selrelix.didm_auth.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileTokens {

    @SerializedName("timeStepSize")
    @Expose
    private int timeStepSize;

    public int getTimeStepSize() {
        return timeStepSize;
    }

    public void setTimeStepSize(int timeStepSize) {
        this.timeStepSize = timeStepSize;
    }

}
