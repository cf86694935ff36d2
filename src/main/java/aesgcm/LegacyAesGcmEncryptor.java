package aesgcm;

/**
 * The AES-GCM encryptor for Android versions before O; the JCA calls are the same.
 */
public class LegacyAesGcmEncryptor extends ModernAesGcmEncryptor {
}
