package com.selrelix.selrelix_sdk.data.device;

import deviceid.MobileIdentifier;

/**
 * Gives this device's id (hashed) and its kind.
 */
public interface DeviceIDProvider {
    MobileIdentifier getMobileID();
}
