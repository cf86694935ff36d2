package com.selrelix.selrelix_sdk.data.device;

/**
 * Application name, OS version and SDK version as last registered, and whether they changed.
 */
public interface PersistenceGeneralInfoManager {
    String getApplicationName();

    String getOSVersion();

    String getSDKVersion();

    boolean hasChangedApplicationName(String applicationName);

    boolean hasChangedOSVersion(String osVersion);

    boolean hasChangedSDKVersion(String sdkVersion);

    void saveOSVersion(String osVersion);
}
