/*
 * Gson model for QR registration content whose JSON uses the short keys l and u, read and written
 * through getL/getU and setL/setU.
 */
package com.selrelix.didm_auth.common.registration.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRCodeRegistrationContent {
    /**
     * Shared sentinel built as an anonymous subclass whose isEmpty returns true, so it can be told
     * apart without a null check. Its fields keep the defaults 0 and null, and because the setters
     * are public, a write to EMPTY is seen by every holder of it.
     */
    public static final QRCodeRegistrationContent EMPTY = new QRCodeRegistrationContent() {
        @Override
        public boolean isEmpty() {
            return true;
        }
    };

    @Expose
    @SerializedName("l")
    private int length;

    @Expose
    @SerializedName("u")
    private String url;

    public int getL() {
        return length;
    }

    public String getU() {
        return url;
    }

    /**
     * Returns false for ordinary instances; EMPTY overrides it to return true.
     */
    public boolean isEmpty() {
        return false;
    }

    public void setL(int length) {
        this.length = length;
    }

    public void setU(String url) {
        this.url = url;
    }
}
