package com.selrelix.selrelix_sdk.data.device.hardware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.selrelix.selrelix_sdk.data.device.DeviceIDProvider;
import com.selrelix.selrelix_sdk.encryptor.utils.ShaUtils;

import java.util.UUID;

import deviceid.CharMixer;
import deviceid.MobileIdentifier;

/**
 * Device id for Android 9 and older: the SHA-256 of ANDROID_ID, or of a random id when the
 * device has none.
 */
public class DeviceIDHardwareProviderImp implements DeviceIDProvider {
    private final Context context;

    public DeviceIDHardwareProviderImp(Context context) {
        this.context = context;
    }

    @SuppressLint("HardwareIds")
    @Override
    public MobileIdentifier getMobileID() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            return new MobileIdentifier(CharMixer.RANDOM, ShaUtils.stringToSHA256(UUID.randomUUID().toString()));
        }
        return new MobileIdentifier(CharMixer.DEVICE, ShaUtils.stringToSHA256(androidId));
    }
}
