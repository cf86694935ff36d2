/*
 * Describes what a registered service offers: its organization name, its security settings, and
 * two lists of AdditionalDefinition entries, one for additional definitions and one for
 * authentication factors. Both lists share the element type, so each entry has the same id, name,
 * status and optional Definition shape. Gson fills every field from the keys named in the
 * annotations.
 */
package com.selrelix.didm_auth.common.registration.payload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceDefinition {

    @SerializedName("additionalDefinitions")
    @Expose
    private List<AdditionalDefinition> additionalDefinitions;

    @SerializedName("authenticationFactors")
    @Expose
    private List<AdditionalDefinition> authenticationFactors;

    @SerializedName("organizationName")
    @Expose
    private String organizationName;

    @SerializedName("securityDefinition")
    @Expose
    private SecurityDefinition securityDefinition;


    /**
     * Returns the stored list itself, so changes made by the caller show in this object; the
     * result is null when the key is absent.
     */
    public List<AdditionalDefinition> getAdditionalDefinitions() {
        return additionalDefinitions;
    }

    public List<AdditionalDefinition> getAuthenticationFactors() {
        return authenticationFactors;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public SecurityDefinition getSecurityDefinition() {
        return securityDefinition;
    }

    public void setAdditionalDefinitions(List<AdditionalDefinition> additionalDefinitions) {
        this.additionalDefinitions = additionalDefinitions;
    }

    public void setAuthenticationFactors(List<AdditionalDefinition> authenticationFactors) {
        this.authenticationFactors = authenticationFactors;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setSecurityDefinition(SecurityDefinition securityDefinition) {
        this.securityDefinition = securityDefinition;
    }
}
