/*
 * Lists the push notification providers, each pairing a numeric code with the string value that
 * the repositories store and return as the provider name.
 */
package com.selrelix.selrelix_sdk.data.device.provider;

public enum PushNotificationProvider {

    FIREBASE(1, "FIREBASE"),
    /**
     * The stored value here is "HMS", not the constant's name.
     */
    HUAWEI(2, "HMS");

    public final int code;
    public final String value;
    PushNotificationProvider(int code, String value) {
        this.code = code;
        this.value = value;
    }


    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
