/*
 * Maps each stored item to the key suffix that the legacy repository appends to a caller's prefix.
 * Changing a key string leaves values stored under the old key unreachable.
 */
package com.selrelix.selrelix_sdk.data.device.repository;

public enum SdkContainerEnum {

    SDKCONTAINER("containerdata"),
    DEVICEID("deviceid"),
    DEVICEIDTYPE("typedeviceid"),
    BADGENUMBER("badgenumber"),
    PHONEID("phoneid"),
    PHONEID_LEGACY("registration_id"),
    PUSHPROVIDERNAME("pushprovidername"),
    APPLICATIONNAME("aplicationname"),
    SDKVERSION("sdkversion"),
    OSVERSION("osversion");

    public final String key;

    SdkContainerEnum(String key) {
        this.key = key;
    }
}
