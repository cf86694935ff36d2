package com.selrelix.selrelix_sdk.data.device;

/**
 * This device's id as registered, and whether the device now gives another one.
 */
public interface PersistenceDeviceInfoManager {
    String getMobileID();

    boolean hasChangedMobileID();
}
