/*
 * Stores each device SDK value encrypted under its own key, formed by appending a fixed suffix to
 * the caller's prefix, and decrypts it on read. A cipher built once in the constructor from the
 * device fingerprint key is shared by getDecryptedOrDefault and putEncrypted. All value reads and
 * writes go through these two helpers, except the unencrypted legacy phone id read and the removal
 * of an empty app name. When the cipher is missing or decryption fails, reads fall back to
 * per-field defaults, while writes log a warning and store nothing.
 */
package com.selrelix.selrelix_sdk.data.device.repository;

import android.text.TextUtils;

import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;
import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.data.utils.MobileApplicationInfo;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

import encryption.ConfigData;

public class SdkContainerRepositoryLegacyImp implements SdkContainerRepository {

    public final Persistence persistence;
    public final MobileApplicationInfo applicationInfo;
    public final DeviceRecognition deviceRecognition;
    /**
     * Null when the fingerprint key could not be obtained; both the read and write helpers check
     * for this.
     */
    public final ConfigData cipher;

    public SdkContainerRepositoryLegacyImp(DeviceRecognition deviceRecognition, Persistence persistence, MobileApplicationInfo applicationInfo) {
        this.persistence = persistence;
        this.deviceRecognition = deviceRecognition;
        this.applicationInfo = applicationInfo;
        // If getDeviceFingerprintKey throws SDKException, cipher stays null and construction still
        // succeeds; reads then return defaults and writes are skipped.
        ConfigData cipher = null;
        try {
            cipher = new ConfigData(deviceRecognition.getDeviceFingerprintKey());
        } catch (SDKException e) {
        }
        this.cipher = cipher;

    }

    @Override
    public boolean containsAppName(String prefix) {
        // Keys are prefix plus suffix; for example, prefix "dev1" gives "dev1aplicationname". Only
        // presence is tested, so an entry that cannot be decrypted still counts.
        String key = prefix.concat(SdkContainerEnum.APPLICATIONNAME.key);
        return persistence.contains(key);
    }

    @Override
    public boolean containsBadgeNumber(String prefix) {
        String key = prefix.concat(SdkContainerEnum.BADGENUMBER.key);
        return persistence.contains(key);
    }

    @Override
    public boolean containsMobileId(String key) {
        // The caller's key is used as given, with no suffix, matching getMobileId and
        // saveMobileId.
        return persistence.contains(key);
    }

    @Override
    public boolean containsOSVersion(String prefix) {
        String key = prefix.concat(SdkContainerEnum.OSVERSION.key);
        return persistence.contains(key);
    }

    @Override
    public boolean containsPhoneId(String prefix) {
        String key = prefix.concat(SdkContainerEnum.PHONEID.key);
        return persistence.contains(key);
    }

    @Override
    public boolean containsPushNotificationProvider(String prefix) {
        String key = prefix.concat(SdkContainerEnum.PUSHPROVIDERNAME.key);
        return persistence.contains(key);
    }

    @Override
    public boolean containsSDKVersion(String prefix) {
        String key = prefix.concat(SdkContainerEnum.SDKVERSION.key);
        return persistence.contains(key);
    }

    @Override
    public String getAppName(String prefix) {
        String key = prefix.concat(SdkContainerEnum.APPLICATIONNAME.key);
        // A missing, empty or undecryptable entry yields the current application name rather than
        // an empty string.
        return getDecryptedOrDefault(key, applicationInfo.getApplicationName());
    }

    @Override
    public String getBadgeNumber(String prefix) {
        String key = prefix.concat(SdkContainerEnum.BADGENUMBER.key);
        return getDecryptedOrDefault(key, "0");
    }


    @Override
    public String getMobileId(String key) {
        return getDecryptedOrDefault(key, "");
    }

    @Override
    public String getMobileIdType(String prefix) {
        String key = prefix.concat(SdkContainerEnum.DEVICEIDTYPE.key);
        return getDecryptedOrDefault(key, "");
    }

    @Override
    public String getOSVersion(String prefix) {
        String key = prefix.concat(SdkContainerEnum.OSVERSION.key);
        return getDecryptedOrDefault(key, "");
    }

    @Override
    public String getPhoneId(String prefix) {
        String key = prefix.concat(SdkContainerEnum.PHONEID.key);
        // Tries three sources in order: the encrypted value under prefix plus "phoneid", then the
        // unprefixed "registration_id" entry read as stored without decryption, then the device
        // fingerprint UUID. Only an empty result moves on to the next source, and nothing found
        // here is written back.
        String phoneId = getDecryptedOrDefault(key, "");
        if (phoneId.isEmpty()) {
            phoneId = persistence.get(SdkContainerEnum.PHONEID_LEGACY.key, "");
        }
        if (phoneId.isEmpty()) {
            phoneId = deviceRecognition.getUuidDeviceFingerprint();
        }
        return phoneId;
    }

    @Override
    public String getPushNotificationProvider(String prefix) {
        String key = prefix.concat(SdkContainerEnum.PUSHPROVIDERNAME.key);
        // The fallback is the provider's string value "FIREBASE", not its numeric code.
        return getDecryptedOrDefault(key, PushNotificationProvider.FIREBASE.getValue());
    }

    @Override
    public String getSDKVersion(String prefix) {
        String key = prefix.concat(SdkContainerEnum.SDKVERSION.key);
        return getDecryptedOrDefault(key, "");
    }

    /**
     * Returns defaultValue when no entry exists (the lookup default "" counts as absent), when the
     * stored string is empty, when cipher is null or when decrypt throws SDKException. Otherwise
     * it returns the decrypted result converted to a String.
     */
    public final String getDecryptedOrDefault(String key, String defaultValue) {
        String value = defaultValue;
        String encrypted = persistence.get(key, "");
        try {
            if (cipher != null && !TextUtils.isEmpty(encrypted)) {
                value = new String(cipher.decrypt(encrypted));
            }
        } catch (SDKException ignore) {
        }
        return value;
    }

    @Override
    public void saveAppName(String prefix, String appName) {
        String key = prefix.concat(SdkContainerEnum.APPLICATIONNAME.key);
        // Only the app name is removed on an empty value, so a later read returns the application
        // name. The other save methods encrypt and store even an empty value, and a null appName
        // throws here.
        if (appName.equals("")) {
            persistence.remove(key);
        } else {
            putEncrypted(key, appName);
        }
    }

    @Override
    public void saveBadgeNumber(String prefix, String badgeNumber) {
        String key = prefix.concat(SdkContainerEnum.BADGENUMBER.key);
        putEncrypted(key, badgeNumber);
    }

    @Override
    public void saveMobileId(String key, String mobileId) {
        putEncrypted(key, mobileId);
    }

    @Override
    public void saveMobileIdType(String prefix, String mobileIdType) {
        String key = prefix.concat(SdkContainerEnum.DEVICEIDTYPE.key);
        putEncrypted(key, mobileIdType);
    }

    @Override
    public void saveOSVersion(String prefix, String osVersion) {
        String key = prefix.concat(SdkContainerEnum.OSVERSION.key);
        putEncrypted(key, osVersion);
    }

    @Override
    public void savePhoneId(String prefix, String phoneId) {
        String key = prefix.concat(SdkContainerEnum.PHONEID.key);
        putEncrypted(key, phoneId);
    }

    @Override
    public void savePushNotificationProvider(String prefix, String pushNotificationProvider) {
        String key = prefix.concat(SdkContainerEnum.PUSHPROVIDERNAME.key);
        putEncrypted(key, pushNotificationProvider);
    }

    @Override
    public void saveSDKVersion(String prefix, String sdkVersion) {
        String key = prefix.concat(SdkContainerEnum.SDKVERSION.key);
        putEncrypted(key, sdkVersion);
    }

    /**
     * Encrypts value and stores the result as a String under key. With no cipher, or if encryption
     * throws SDKException, it logs a warning and leaves any earlier stored value unchanged.
     */
    public final void putEncrypted(String key, String value) {
        if (cipher == null) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", "Cipher unavailable", LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return;
        }
        try {
            String encrypted = new String(cipher.encrypt(value));
            persistence.put(key, encrypted);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
    }


}
