/*
 * Wraps one GestureType under the JSON key "selfieGestureType"; Gson maps the enum by its constant
 * name, such as SMILE, not by the numeric id that GestureType also keeps.
 */
package com.selrelix.didm_auth.common.config.payload.response.faceid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gesture {

    @Expose
    @SerializedName("selfieGestureType")
    private GestureType selfieGestureType;

    public Gesture(GestureType selfieGestureType) {
        this.setSelfieGestureType(selfieGestureType);
    }

    public GestureType getSelfieGestureType() {
        return selfieGestureType;
    }

    public void setSelfieGestureType(GestureType selfieGestureType) {
        this.selfieGestureType = selfieGestureType;
    }
}
