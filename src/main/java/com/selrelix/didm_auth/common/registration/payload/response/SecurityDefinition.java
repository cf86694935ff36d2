/*
 * Wraps the server's security settings in one nested ServerSecurityDefinition, forming the path
 * ServiceDefinition, SecurityDefinition, ServerSecurityDefinition, RsaPublicKeyEntity.
 */
package com.selrelix.didm_auth.common.registration.payload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityDefinition {

    @SerializedName("serverSecurityDefinition")
    @Expose
    private ServerSecurityDefinition serverSecurityDefinition;

    /**
     * Null when the JSON had no serverSecurityDefinition key.
     */
    public ServerSecurityDefinition getServerSecurityDefinition() {
        return serverSecurityDefinition;
    }

    public void setServerSecurityDefinition(ServerSecurityDefinition serverSecurityDefinition) {
        this.serverSecurityDefinition = serverSecurityDefinition;
    }

}
