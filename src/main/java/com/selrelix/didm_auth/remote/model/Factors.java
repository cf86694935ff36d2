/*
 * Gson model for the "factors" object, which holds the mobileChallengeToken and mobileTokens
 * sub-objects under those exact keys. Either field stays null when its key is absent from the
 * JSON.
 */
package com.selrelix.didm_auth.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Factors {

    @SerializedName("mobileChallengeToken")
    @Expose
    private MobileChallengeToken mobileChallengeToken;
    @SerializedName("mobileTokens")
    @Expose
    private MobileTokens mobileTokens;

    public MobileChallengeToken getMobileChallengeToken() {
        return mobileChallengeToken;
    }

    public MobileTokens getMobileTokens() {
        return mobileTokens;
    }

    public void setMobileChallengeToken(MobileChallengeToken mobileChallengeToken) {
        this.mobileChallengeToken = mobileChallengeToken;
    }

    public void setMobileTokens(MobileTokens mobileTokens) {
        this.mobileTokens = mobileTokens;
    }
}
