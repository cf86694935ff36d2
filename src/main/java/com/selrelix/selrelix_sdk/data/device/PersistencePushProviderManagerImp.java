package com.selrelix.selrelix_sdk.data.device;

import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerEnum;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

/**
 * Keeps the push token and provider in the SDK container. A new token or provider is stored when
 * checked, and the check answers true.
 */
public class PersistencePushProviderManagerImp implements PersistencePushProviderManager {
    private final SdkContainerRepository repository;

    public PersistencePushProviderManagerImp(SdkContainerRepository repository, DeviceRecognition deviceRecognition) {
        this.repository = repository;
    }

    @Override
    public String getPhoneId() {
        return repository.containsPhoneId(SdkContainerEnum.SDKCONTAINER.key) ? repository.getPhoneId(SdkContainerEnum.SDKCONTAINER.key) : null;
    }

    @Override
    public String getPushNotificationProviderName() {
        return repository.containsPushNotificationProvider(SdkContainerEnum.SDKCONTAINER.key) ? repository.getPushNotificationProvider(SdkContainerEnum.SDKCONTAINER.key) : null;
    }

    @Override
    public boolean hasChangedMobileIDPushNotificationProvider(PushNotificationProvider pushNotificationProvider, String mobileId) {
        boolean changed = mobileId != null && !mobileId.equals(getPhoneId())
                || !pushNotificationProvider.getValue().equals(getPushNotificationProviderName());
        if (changed) {
            repository.savePhoneId(SdkContainerEnum.SDKCONTAINER.key, mobileId);
            repository.savePushNotificationProvider(SdkContainerEnum.SDKCONTAINER.key, pushNotificationProvider.getValue());
        }
        return changed;
    }
}
