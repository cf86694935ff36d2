/*
 * Picks a device id from the DRM unique-id property, else the ANDROID_ID setting, else a random
 * UUID, then returns its SHA-256 hash with a version code: 1 for the random UUID, 2 otherwise.
 */
package com.selrelix.selrelix_sdk.data.device.software;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaDrm;
import android.provider.Settings;
import android.util.Base64;

import com.selrelix.selrelix_sdk.data.device.DeviceIDProvider;
import com.selrelix.selrelix_sdk.encryptor.utils.ShaUtils;

import deviceid.CharMixer;
import deviceid.MobileIdentifier;

import java.util.UUID;

public class DeviceIDSoftwareProviderImp implements DeviceIDProvider {

    public final Context context;

    public DeviceIDSoftwareProviderImp(Context context) {
        this.context = context;
    }

    @SuppressLint({"HardwareIds"})
    @Override
    public MobileIdentifier getMobileID() {

        // Prefer the Widevine DRM unique id; fall back to ANDROID_ID,
        // and to a random UUID when ANDROID_ID is missing or invalid

        String deviceId;

        UUID WIDEVINE_UUID = new UUID(
                -0x121074568629b532L, -0x5c37d8232ae2de13L);


        try {
            String deviceUniqueId;
            // The MediaDrm is closed on leaving the block, even when reading the property throws.
            try (MediaDrm wvDrm = new MediaDrm(WIDEVINE_UUID)) {
                byte[] bytes = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                deviceUniqueId = Base64.encodeToString(bytes, Base64.DEFAULT);
            }

            deviceId = deviceUniqueId;

        } catch (Exception e) {
            deviceId = "";
        }
        int APIVersion = 2;
        // True after an exception, or when the DRM bytes encoded to an empty string.
        if ("".equals(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // A 14-character ANDROID_ID, for example, fails the length test and is replaced by a
            // random UUID with version 1.
            if (deviceId == null ||
                    deviceId.equals("9774d56d682e549c") ||
                    deviceId.length() < 15) {
                // Each call that reaches here makes a new UUID, so its hash differs between calls.
                deviceId = UUID.randomUUID().toString();
                APIVersion = 1;
            } else {
                APIVersion = 2;
            }
        }

        return new MobileIdentifier(CharMixer.fromCode(APIVersion), ShaUtils.stringToSHA256(deviceId));
    }
}
