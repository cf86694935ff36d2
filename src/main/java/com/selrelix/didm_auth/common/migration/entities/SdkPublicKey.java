/*
 * Gson request body carrying an app instance ID, a request-side SecurityDefinition and optionally
 * a KeysToExchange, under the keys appInstanceID, securityDefinition and keysToExchange. The two
 * constructors differ only in whether keysToExchange is set.
 */
package com.selrelix.didm_auth.common.migration.entities;

import com.selrelix.didm_auth.common.registration.payload.request.SecurityDefinition;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SdkPublicKey {
    @Expose
    @SerializedName("appInstanceID")
    private String appInstanceId;

    @Expose
    @SerializedName("securityDefinition")
    private SecurityDefinition securityDefinition;

    @Expose
    @SerializedName("keysToExchange")
    private KeysToExchange keysToExchange;

    /**
     * Leaves keysToExchange null, and with Gson's default settings a null field is left out, so
     * the JSON then has no keysToExchange key.
     */
    public SdkPublicKey(String appInstanceId, SecurityDefinition securityDefinition) {
        this.appInstanceId = appInstanceId;
        this.securityDefinition = securityDefinition;
    }

    public SdkPublicKey(String appInstanceId, SecurityDefinition securityDefinition, KeysToExchange keysToExchange) {
        this.appInstanceId = appInstanceId;
        this.securityDefinition = securityDefinition;
        this.keysToExchange = keysToExchange;
    }
}
