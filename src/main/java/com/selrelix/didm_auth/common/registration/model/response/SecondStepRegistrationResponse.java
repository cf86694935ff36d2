/*
 * Gson model for the second registration step, holding a ServiceDefinition from the payload
 * response package under the key serviceDefinition. Unlike the first-step response it also has a
 * setter, so code can replace the parsed value.
 */
package com.selrelix.didm_auth.common.registration.model.response;

import com.selrelix.didm_auth.common.registration.payload.response.ServiceDefinition;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecondStepRegistrationResponse {
    @Expose
    @SerializedName("serviceDefinition")
    private ServiceDefinition serviceDefinition;

    public ServiceDefinition getServiceDefinition() {
        return serviceDefinition;
    }

    public void setServiceDefinition(ServiceDefinition serviceDefinition) {
        this.serviceDefinition = serviceDefinition;
    }
}
