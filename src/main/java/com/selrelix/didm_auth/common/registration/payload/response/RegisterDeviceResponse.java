/*
 * Top-level reply to device registration: a ResponseCode for the outcome and a ServiceDefinition
 * with the service's settings, both read from JSON by Gson.
 */
package com.selrelix.didm_auth.common.registration.payload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceResponse {

    @SerializedName("serviceDefinition")
    @Expose
    private ServiceDefinition serviceDefinition;

    @SerializedName("response")
    @Expose
    private ResponseCode response;

    /**
     * Shared placeholder whose only difference is isEmpty() returning true; both fields are null,
     * so callers check isEmpty() before reading them.
     */
    public final static  RegisterDeviceResponse EMPTY = new RegisterDeviceResponse() {

        @Override
        public boolean isEmpty() {
            return true;
        }
    };

    public ResponseCode getResponse() {
        return response;
    }

    public ServiceDefinition getServiceDefinition() {
        return serviceDefinition;
    }

    public boolean isEmpty() {
        return false;
    }

    public void setResponse(ResponseCode response) {
        this.response = response;
    }

    public void setServiceDefinition(ServiceDefinition serviceDefinition) {
        this.serviceDefinition = serviceDefinition;
    }
}
