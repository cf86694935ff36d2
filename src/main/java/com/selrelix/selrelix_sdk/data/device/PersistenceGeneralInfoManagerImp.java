package com.selrelix.selrelix_sdk.data.device;

import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerEnum;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;
import com.selrelix.selrelix_sdk.data.utils.MobileApplicationInfo;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import version.Version;

/**
 * Keeps application name, OS version and SDK version in the SDK container; an unset value reads
 * as the current one (from the app, the device and this SDK). A hasChanged check that finds a
 * new value stores it.
 */
public class PersistenceGeneralInfoManagerImp implements PersistenceGeneralInfoManager {
    private final SdkContainerRepository repository;
    private final MobileApplicationInfo mobileApplicationInfo;
    private final DeviceRecognition deviceRecognition;

    public PersistenceGeneralInfoManagerImp(SdkContainerRepository repository, MobileApplicationInfo mobileApplicationInfo,
                                            DeviceRecognition deviceRecognition) {
        this.repository = repository;
        this.mobileApplicationInfo = mobileApplicationInfo;
        this.deviceRecognition = deviceRecognition;
    }

    @Override
    public String getApplicationName() {
        String stored = repository.containsAppName(SdkContainerEnum.SDKCONTAINER.key) ? repository.getAppName(SdkContainerEnum.SDKCONTAINER.key) : null;
        return stored != null ? stored : mobileApplicationInfo.getApplicationName();
    }

    @Override
    public String getOSVersion() {
        String stored = repository.containsOSVersion(SdkContainerEnum.SDKCONTAINER.key) ? repository.getOSVersion(SdkContainerEnum.SDKCONTAINER.key) : null;
        return stored != null ? stored : deviceRecognition.getOs();
    }

    @Override
    public String getSDKVersion() {
        String stored = repository.containsSDKVersion(SdkContainerEnum.SDKCONTAINER.key) ? repository.getSDKVersion(SdkContainerEnum.SDKCONTAINER.key) : null;
        return stored != null ? stored : Version.version;
    }

    @Override
    public boolean hasChangedApplicationName(String applicationName) {
        String stored = repository.containsAppName(SdkContainerEnum.SDKCONTAINER.key) ? repository.getAppName(SdkContainerEnum.SDKCONTAINER.key) : null;
        if (applicationName == null || applicationName.equals(stored)) {
            return false;
        }
        repository.saveAppName(SdkContainerEnum.SDKCONTAINER.key, applicationName);
        return true;
    }

    @Override
    public boolean hasChangedOSVersion(String osVersion) {
        String stored = repository.containsOSVersion(SdkContainerEnum.SDKCONTAINER.key) ? repository.getOSVersion(SdkContainerEnum.SDKCONTAINER.key) : null;
        return osVersion != null && !osVersion.equals(stored);
    }

    @Override
    public boolean hasChangedSDKVersion(String sdkVersion) {
        String stored = repository.containsSDKVersion(SdkContainerEnum.SDKCONTAINER.key) ? repository.getSDKVersion(SdkContainerEnum.SDKCONTAINER.key) : null;
        if (sdkVersion == null || sdkVersion.equals(stored)) {
            return false;
        }
        repository.saveSDKVersion(SdkContainerEnum.SDKCONTAINER.key, sdkVersion);
        return true;
    }

    @Override
    public void saveOSVersion(String osVersion) {
        repository.saveOSVersion(SdkContainerEnum.SDKCONTAINER.key, osVersion);
    }
}
