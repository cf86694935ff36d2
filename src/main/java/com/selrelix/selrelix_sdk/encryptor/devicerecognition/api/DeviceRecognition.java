/*
 * Read-only contract exposing several device fingerprint strings and an operating system value,
 * each as a String.
 */
package com.selrelix.selrelix_sdk.encryptor.devicerecognition.api;

public interface DeviceRecognition {
    String getDeviceFingerprintKey();
    String getDeviceFingerprintKeySha256();
    String getLegacyFingerprintKey();
    String getUuidDeviceFingerprint();
    String getOs();
}
