package com.selrelix.selrelix_sdk.data.device;

import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerEnum;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;

/**
 * Keeps the badge number in the SDK container.
 */
public class PersistenceBadgeNumberManagerImp implements PersistenceBadgeNumberManager {
    private final SdkContainerRepository repository;

    public PersistenceBadgeNumberManagerImp(SdkContainerRepository repository) {
        this.repository = repository;
    }

    @Override
    public String getBadgeNumber() {
        return repository.containsBadgeNumber(SdkContainerEnum.SDKCONTAINER.key) ? repository.getBadgeNumber(SdkContainerEnum.SDKCONTAINER.key) : null;
    }

    @Override
    public void saveBadgeNumber(String badgeNumber) {
        repository.saveBadgeNumber(SdkContainerEnum.SDKCONTAINER.key, badgeNumber);
    }
}
