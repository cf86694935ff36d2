package com.selrelix.selrelix_sdk.data.device;

import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;

/**
 * The push token (phone id) and push provider as last registered.
 */
public interface PersistencePushProviderManager {
    String getPhoneId();

    String getPushNotificationProviderName();

    boolean hasChangedMobileIDPushNotificationProvider(PushNotificationProvider pushNotificationProvider, String mobileId);
}
