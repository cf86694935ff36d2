/*
 * Picks the AesGcmEncryptor implementation by platform level: ModernAesGcmEncryptor on API 26
 * (Android O) and above, LegacyAesGcmEncryptor below it, with a new instance on each call.
 */
package com.selrelix.selrelix_sdk.encryptor.encryption.symmetric;

import android.os.Build;

import aesgcm.LegacyAesGcmEncryptor;
import aesgcm.ModernAesGcmEncryptor;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.AesGcmEncryptor;

public class AesGcmBuilder {

    public static AesGcmEncryptor getNewAesGcmManagerInstance() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new ModernAesGcmEncryptor();
        } else {
            return new LegacyAesGcmEncryptor();
        }
    }
}
