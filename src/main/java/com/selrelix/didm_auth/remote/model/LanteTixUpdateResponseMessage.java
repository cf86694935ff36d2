/*
 * Gson model whose only mapped key is "factors", parsed into Factors. The field stays null when
 * that key is absent.
 */
package com.selrelix.didm_auth.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanteTixUpdateResponseMessage {

    @SerializedName("factors")
    @Expose
    private Factors factors;

    public Factors getFactors() {
        return factors;
    }

    public void setFactors(Factors factors) {
        this.factors = factors;
    }
}
