/*
 * Declares a check, a read and a write for each per-device SDK value, each taking a string that
 * locates the value in storage. The legacy implementation treats that string as a prefix and
 * appends a per-field suffix, except in the mobile id methods, which use it whole. The secure
 * implementation uses it as the key of one stored object that holds every field.
 */
package com.selrelix.selrelix_sdk.data.device.repository;

public interface SdkContainerRepository {

    boolean containsAppName(String prefix);

    boolean containsBadgeNumber(String prefix);

    boolean containsMobileId(String key);

    boolean containsOSVersion(String prefix);

    boolean containsPhoneId(String prefix);

    boolean containsPushNotificationProvider(String prefix);

    boolean containsSDKVersion(String prefix);

    String getAppName(String prefix);

    String getBadgeNumber(String prefix);

    String getMobileId(String key);

    String getMobileIdType(String prefix);

    String getOSVersion(String prefix);

    String getPhoneId(String prefix);

    String getPushNotificationProvider(String prefix);

    String getSDKVersion(String prefix);

    void saveAppName(String prefix, String appName);

    void saveBadgeNumber(String prefix, String badgeNumber);

    void saveMobileId(String key, String mobileId);

    void saveMobileIdType(String prefix, String mobileIdType);

    void saveOSVersion(String prefix, String osVersion);

    void savePhoneId(String prefix, String phoneId);

    void savePushNotificationProvider(String prefix, String provider);

    void saveSDKVersion(String prefix, String sdkVersion);
}
