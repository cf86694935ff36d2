/*
 * Gson-parsed first-step registration response exposing a SecurityDefinition from the payload
 * response package. It has no setter, and the field is null when the JSON lacks
 * securityDefinition.
 */
package com.selrelix.didm_auth.common.registration.model.response;

import com.selrelix.didm_auth.common.registration.payload.response.SecurityDefinition;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirstStepRegistrationResponse {
    @Expose
    @SerializedName("securityDefinition")
    private SecurityDefinition securityDefinition;

    public SecurityDefinition getSecurityDefinition() {
        return securityDefinition;
    }
}
