/*
 * Fluent builder for a DeviceInfoModel. Each with method sets one field on a single model and
 * returns the builder. build returns that same model rather than a copy, so with calls made after
 * build still change it.
 */
package app.registration;

import com.selrelix.didm_auth.common.registration.model.request.SdkModel;

import com.selrelix.didm_auth.common.registration.model.request.DeviceInfoModel;

public class RegistrationRequestBuilder {
    /**
     * Package-private and mutable, and every build call returns this same object.
     */
    DeviceInfoModel request;

    public RegistrationRequestBuilder() {
        request = new DeviceInfoModel();
        // Starts with an empty SdkModel so the model has one even if withSdkVersion is never
        // called.
        request.setSdkModel(new SdkModel());
    }

    public RegistrationRequestBuilder withMobileId(String mobileId) {
        request.setMobileID(mobileId);
        return this;
    }
    public RegistrationRequestBuilder withSdkVersion(String sdkVersion) {
        // Replaces the SdkModel rather than updating it, so each call discards the previous one
        // and anything set on it.
        SdkModel sdkModel = new SdkModel();
        sdkModel.setVersion(sdkVersion);
        request.setSdkModel(sdkModel);
        return this;
    }

    public RegistrationRequestBuilder withApplicationName(String applicationName) {
        request.setApplicationName(applicationName);
        return this;
    }

    public RegistrationRequestBuilder withIdentifier(String identifier) {
        request.setIdentifier(identifier);
        return this;
    }

    public RegistrationRequestBuilder withPhoneId(String phoneId) {
        request.setPhoneId(phoneId);
        return this;
    }

    public RegistrationRequestBuilder withModel(String model) {
        request.setModel(model);
        return this;
    }

    public RegistrationRequestBuilder withAppInstanceId(String appInstanceId) {
        request.setAppInstanceID(appInstanceId);
        return this;
    }

    public DeviceInfoModel build() {
        return request;
    }

    public RegistrationRequestBuilder withPushNotificationProvider(String pushNotificationProvider) {
        request.setPushNotificationProvider(pushNotificationProvider);
        return this;
    }

    public RegistrationRequestBuilder withOs(String os) {
        request.setOs(os);
        return this;
    }
}
