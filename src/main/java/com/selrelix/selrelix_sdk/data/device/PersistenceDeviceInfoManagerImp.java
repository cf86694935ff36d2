package com.selrelix.selrelix_sdk.data.device;

import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerEnum;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;

import deviceid.MobileIdentifier;

/**
 * Keeps the device id in the SDK container: the first read stores the provider's id and kind.
 */
public class PersistenceDeviceInfoManagerImp implements PersistenceDeviceInfoManager {
    private final SdkContainerRepository repository;
    private final DeviceIDProvider deviceIDProvider;

    public PersistenceDeviceInfoManagerImp(SdkContainerRepository repository, DeviceIDProvider deviceIDProvider) {
        this.repository = repository;
        this.deviceIDProvider = deviceIDProvider;
    }

    @Override
    public String getMobileID() {
        if (repository.containsMobileId(SdkContainerEnum.SDKCONTAINER.key) && repository.getMobileId(SdkContainerEnum.SDKCONTAINER.key) != null) {
            return repository.getMobileId(SdkContainerEnum.SDKCONTAINER.key);
        }
        MobileIdentifier identifier = deviceIDProvider.getMobileID();
        repository.saveMobileId(SdkContainerEnum.SDKCONTAINER.key, identifier.getId());
        repository.saveMobileIdType(SdkContainerEnum.SDKCONTAINER.key, String.valueOf(identifier.getType().getCode()));
        return identifier.getId();
    }

    @Override
    public boolean hasChangedMobileID() {
        if (!repository.containsMobileId(SdkContainerEnum.SDKCONTAINER.key)) {
            return false;
        }
        String stored = repository.getMobileId(SdkContainerEnum.SDKCONTAINER.key);
        return stored != null && !stored.equals(deviceIDProvider.getMobileID().getId());
    }
}
