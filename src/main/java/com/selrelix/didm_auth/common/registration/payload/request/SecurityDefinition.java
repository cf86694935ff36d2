/*
 * Gson request model that nests a ClientSecurityDefinition under clientSecurityDefinition. With no
 * setter, the value is fixed by the constructor or by Gson parsing.
 */
package com.selrelix.didm_auth.common.registration.payload.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityDefinition {
    @Expose
    @SerializedName("clientSecurityDefinition")
    private ClientSecurityDefinition clientSecurityDefinition;

    /**
     * Leaves clientSecurityDefinition null, and RegisterDeviceRequest builds its default through
     * this constructor. To fill the field there, pass an instance from the other constructor to
     * setSecurityDefinition.
     */
    public SecurityDefinition() {
    }

    public SecurityDefinition(ClientSecurityDefinition clientSecurityDefinition) {
        this.clientSecurityDefinition = clientSecurityDefinition;
    }

    public ClientSecurityDefinition getClientSecurityDefinition() {
        return clientSecurityDefinition;
    }
}
