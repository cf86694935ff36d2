/*
 * Gson request body pairing a masked app instance ID with the model-package SecurityDefinition,
 * which nests a ClientSecurityDefinition holding the RSA key. Both fields start null, and Gson's
 * default settings leave null fields out of the JSON.
 */
package com.selrelix.didm_auth.common.registration.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {
    @Expose
    @SerializedName("maskedAppInstanceID")
    private String maskedAppInstanceId;

    /**
     * Resolves to the SecurityDefinition in this model.request package, not to the payload.request
     * class of the same name.
     */
    @Expose
    @SerializedName("securityDefinition")
    private SecurityDefinition securityDefinition;

    public String getMaskedAppInstanceID() {
        return maskedAppInstanceId;
    }

    public SecurityDefinition getSecurityDefinition() {
        return securityDefinition;
    }

    public void setMaskedAppInstanceID(String maskedAppInstanceId) {
        this.maskedAppInstanceId = maskedAppInstanceId;
    }

    public void setSecurityDefinition(SecurityDefinition securityDefinition) {
        this.securityDefinition = securityDefinition;
    }
}
