/*
 * Keeps all of a device's SDK values in one SdkContainer saved under a single key in encrypted
 * persistence, using each method's key argument as that object's key rather than as a prefix. Each
 * read loads the object, or a new default SdkContainer if the key is absent, and returns one
 * field. Each save loads it the same way, sets one field and writes the whole object back through
 * saveSDKContainer. Because every contains method tests only that key, each returns true for every
 * field once any field has been saved.
 */
package com.selrelix.selrelix_sdk.data.device.repository;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;

public class SdkContainerRepositorySecureImp implements SdkContainerRepository {

    public final PersistenceEncrypted persistence;

    public SdkContainerRepositorySecureImp(PersistenceEncrypted persistence) {
        this.persistence = persistence;
    }

    /**
     * Shared by every contains method and by getSdkContainerObject; it tests for the stored
     * object, not for any single field.
     */
    public boolean contains(String key) {
        return persistence.contains(key);
    }

    @Override
    public boolean containsAppName(String key) {
        return contains(key);
    }

    @Override
    public boolean containsBadgeNumber(String key) {
        return contains(key);
    }

    @Override
    public boolean containsMobileId(String key) {
        return contains(key);
    }

    @Override
    public boolean containsOSVersion(String key) {
        return contains(key);
    }

    @Override
    public boolean containsPhoneId(String key) {
        return contains(key);
    }

    @Override
    public boolean containsPushNotificationProvider(String key) {
        return contains(key);
    }

    @Override
    public boolean containsSDKVersion(String key) {
        return contains(key);
    }

    @Override
    public String getAppName(String key) {
        return getSdkContainerObject(key).getAppName();
    }

    @Override
    public String getBadgeNumber(String key) {
        return getSdkContainerObject(key).getBadgeNumber();
    }

    @Override
    public String getMobileId(String key) {
        return getSdkContainerObject(key).getMobileId();
    }

    @Override
    public String getMobileIdType(String key) {
        return getSdkContainerObject(key).getMobileIdType();
    }

    @Override
    public String getOSVersion(String key) {
        return getSdkContainerObject(key).getOsVersion();
    }

    @Override
    public String getPhoneId(String key) {
        // There is no fallback here: an unsaved phone id reads as "". The legacy repository
        // instead falls back to the legacy entry and then to the device fingerprint.
        return getSdkContainerObject(key).getPhoneId();
    }

    @Override
    public String getPushNotificationProvider(String key) {
        return getSdkContainerObject(key).getPushNotificationProviderName();
    }

    @Override
    public String getSDKVersion(String key) {
        return getSdkContainerObject(key).getSdkVersion();
    }

    @Override
    public void saveAppName(String key, String appName) {
        // Loading before setting keeps the other stored fields, so saving one field does not reset
        // the rest to their defaults.
        SdkContainer sdkContainer = getSdkContainerObject(key);
        sdkContainer.setAppName(appName);
        saveSDKContainer(key, sdkContainer);
    }

    @Override
    public void saveBadgeNumber(String key, String badgeNumber) {
        SdkContainer sdkContainer = getSdkContainerObject(key);
        sdkContainer.setBadgeNumber(badgeNumber);
        saveSDKContainer(key, sdkContainer);
    }

    @Override
    public void saveMobileId(String key, String mobileId) {
        SdkContainer sdkContainer = getSdkContainerObject(key);
        sdkContainer.setMobileId(mobileId);
        saveSDKContainer(key, sdkContainer);
    }

    @Override
    public void saveMobileIdType(String key, String mobileIdType) {
        SdkContainer sdkContainer = getSdkContainerObject(key);
        sdkContainer.setMobileIdType(mobileIdType);
        saveSDKContainer(key, sdkContainer);
    }

    @Override
    public void saveOSVersion(String key, String osVersion) {
        SdkContainer sdkContainer = getSdkContainerObject(key);
        sdkContainer.setOsVersion(osVersion);
        saveSDKContainer(key, sdkContainer);
    }

    @Override
    public void savePhoneId(String key, String phoneId) {
        SdkContainer sdkContainer = getSdkContainerObject(key);
        sdkContainer.setPhoneId(phoneId);
        saveSDKContainer(key, sdkContainer);
    }

    @Override
    public void savePushNotificationProvider(String key, String pushNotificationProvider) {
        SdkContainer sdkContainer = getSdkContainerObject(key);
        sdkContainer.setPushNotificationProviderName(pushNotificationProvider);
        saveSDKContainer(key, sdkContainer);
    }

    @Override
    public void saveSDKVersion(String key, String sdkVersion) {
        SdkContainer sdkContainer = getSdkContainerObject(key);
        sdkContainer.setSdkVersion(sdkVersion);
        saveSDKContainer(key, sdkContainer);
    }

    /**
     * Parses the JSON string stored under key into an SdkContainer. It passes null as the lookup
     * default, so callers check contains first, as getSdkContainerObject does.
     */
    public SdkContainer getSdkContainer(String key) {
        return GsonUtil.fromJson(persistence.get(key, null), SdkContainer.class);
    }

    /**
     * For an absent key the defaults apply; for example, getBadgeNumber returns "0" and
     * getPushNotificationProvider returns "FIREBASE".
     */
    public SdkContainer getSdkContainerObject(String key) {
        SdkContainer sdkContainer = new SdkContainer();
        if (contains(key)) {
            sdkContainer = getSdkContainer(key);
        }
        return sdkContainer;
    }

    public void saveSDKContainer(String key, SdkContainer sdkContainer) {
        // Replaces any object already stored under key with the whole container; serialization is
        // left to putObject.
        persistence.putObject(key, sdkContainer);
    }
}
