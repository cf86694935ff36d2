/*
 * Device and application data operations: getters, hasChanged checks that take a candidate value
 * (only hasChangedMobileID takes none), and saves limited to the badge number and OS version.
 */
package app.device;

import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;

public interface DeviceDataSource {

    String getBadgeNumber();

    String getApplicationName();

    String getMobileID();

    String getOSVersion();

    String getPhoneId();

    String getSDKVersion();

    boolean hasChangedApplicationName(String applicationName);

    boolean hasChangedMobileID();

    boolean hasChangedMobileIDPushNotificationProvider(PushNotificationProvider pushNotificationProvider, String phoneId);

    boolean hasChangedOSVersion(String OSversion);

    boolean hasChangedSDKVersion(String sdkVersion);

    String getPushProviderName();

    void saveBadgeNumber(String badgeNumber);

    void saveOSVersion(String osVersion);

}
