/*
 * Holds the face authentication challenge settings that Gson reads: blink, challenge duration and
 * gestures.
 */
package com.selrelix.didm_auth.common.config.payload.response.faceid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Authentication {

    /**
     * Shared object whose isEmpty always returns true, for callers that want an object instead of
     * null; its setters can still change it.
     */
    public final static Authentication EMPTY = new Authentication(){
        @Override
        public boolean isEmpty() {
            return true;
        }
    };

    @Expose
    @SerializedName("blink")
    private Blink blink;
    @Expose
    @SerializedName("challengeDuration")
    private int challengeDuration;
    @Expose
    @SerializedName("gestures")
    private List<Gesture> gestures;

    public Blink getBlink() {
        return blink;
    }

    public int getChallengeDuration() {
        return challengeDuration;
    }

    public List<Gesture> getGestures() {
        return gestures;
    }

    /**
     * True only when gestures and blink are null and duration is 0; an empty gesture list or any
     * nonzero duration makes it false.
     */
    public boolean isEmpty(){
        return getGestures() == null && getChallengeDuration() == 0 && getBlink() == null;
    }

    public void setBlink(Blink blink) {
        this.blink = blink;
    }

    public void setChallengeDuration(int challengeDuration) {
        this.challengeDuration = challengeDuration;
    }

    public void setGestures(List<Gesture> gestures) {
        this.gestures = gestures;
    }
}
