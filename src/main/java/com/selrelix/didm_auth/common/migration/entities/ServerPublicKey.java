/*
 * Gson-parsed model holding a response-package SecurityDefinition. No setter or constructor
 * assigns it, so Gson fills it while parsing, and it stays null if the JSON has no
 * securityDefinition key.
 */
package com.selrelix.didm_auth.common.migration.entities;

import com.selrelix.didm_auth.common.registration.payload.response.SecurityDefinition;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerPublicKey {

    @Expose
    @SerializedName("securityDefinition")
    private SecurityDefinition securityDefinition;

    public SecurityDefinition getSecurityDefinition() {
        return securityDefinition;
    }
}
