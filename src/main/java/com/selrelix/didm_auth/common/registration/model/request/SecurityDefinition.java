/*
 * Gson model nesting a ClientSecurityDefinition under clientSecurityDefinition. It has no
 * accessors, so Gson reflection reads and writes the field.
 */
package com.selrelix.didm_auth.common.registration.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityDefinition {
    @Expose
    @SerializedName("clientSecurityDefinition")
    private ClientSecurityDefinition clientSecurityDefinition;
}
