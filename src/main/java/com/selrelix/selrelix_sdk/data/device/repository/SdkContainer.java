/*
 * Holds one device's identifiers and SDK settings as plain strings, readable and writable both
 * through public fields and through getters and setters. The secure repository loads one whole
 * instance per storage key, changes a single field and writes the instance back. A newly built
 * instance therefore supplies the value for any field that was never saved.
 */
package com.selrelix.selrelix_sdk.data.device.repository;

import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;

public class SdkContainer {

    public String mobileId;
    public String mobileIdType;
    public String badgeNumber;
    public String pushNotificationProviderName;
    public String osVersion;
    public String appName;
    public String phoneId;
    public String sdkVersion;

    /**
     * Defaults are empty strings except badge "0" and provider "FIREBASE". These match what the
     * legacy repository returns when nothing is stored, except that its app-name default is the
     * application name rather than "".
     */
    public SdkContainer() {
        mobileId = "";
        mobileIdType = "";
        badgeNumber = "0";
        pushNotificationProviderName = PushNotificationProvider.FIREBASE.getValue();
        phoneId = "";
        appName = "";
        osVersion = "";
        sdkVersion = "";
    }

    public String getAppName() {
        return appName;
    }

    public String getBadgeNumber() {
        return badgeNumber;
    }

    public String getMobileId() {
        return mobileId;
    }

    public String getMobileIdType() {
        return mobileIdType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public String getPushNotificationProviderName() {
        return pushNotificationProviderName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBadgeNumber(String badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setMobileIdType(String mobileIdType) {
        this.mobileIdType = mobileIdType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPushNotificationProviderName(String pushNotificationProviderName) {
        this.pushNotificationProviderName = pushNotificationProviderName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
