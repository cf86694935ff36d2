/*
 * Supplies device-identity values for the DeviceRecognition interface from a random UUID kept
 * encrypted in PersistenceEncrypted. getUuidDeviceFingerprint loads and decrypts the stored UUID,
 * or makes and stores a new one, and caches it in cachedUuid. getDeviceFingerprintKey and
 * getDeviceFingerprintKeySha256 both start from that UUID and turn it into a hex digest with
 * hashToHex. getLegacyFingerprintKey does the same for a separately stored legacy value, which it
 * only reads and never writes. Encryption, decryption and hashing errors are logged and become
 * null or empty results instead of being thrown.
 */
package app.auth2;

import android.os.Build;
import android.text.TextUtils;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.legacy.api.SecretKeyEncryptor;

import app.accounts.ArrayTextConverter;
import app.accounts.NameCodes;
import app.registration2.SecretKeyEncryptorImpl;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

public final class DeviceFingerprintProvider implements DeviceRecognition {
    public final PersistenceEncrypted persistence;
    /**
     * Decrypted UUID held in memory. It is only consulted while the uuid_fingerprint key exists in
     * persistence, and a null or empty value means it must be reloaded.
     */
    public String cachedUuid = null;
    /**
     * Used in both directions: decrypt when reading stored values, and encrypt before writing a
     * new UUID.
     */
    public final SecretKeyEncryptor encryptor;

    public DeviceFingerprintProvider(PersistenceEncrypted persistence, SecretKeyEncryptorImpl encryptor) {
        this.persistence = persistence;
        this.encryptor = encryptor;
    }

    @Override
    public final String getLegacyFingerprintKey() {
        // The empty-string default means an absent key and a stored empty value are handled the
        // same way, and both skip decryption and hashing.
        String legacy_fingerprint = persistence.get("legacy_fingerprint", "");
        if (!TextUtils.isEmpty(legacy_fingerprint))
            try {
                legacy_fingerprint = encryptor.decrypt(legacy_fingerprint);
            } catch (SDKException e) {
                // Setting null makes the next check fail, so a value that cannot be decrypted
                // yields null rather than a hash.
                legacy_fingerprint = null;
                LogUtils.logWarningWithPriority(DeviceFingerprintProvider.class.getCanonicalName(),
                        "SDKException", e.getMessage(),
                        LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            }
        if (!TextUtils.isEmpty(legacy_fingerprint)) {
            // The algorithm name is rebuilt from NameCodes.MD5_NAME_ARRAY by ArrayTextConverter,
            // exactly as getDeviceFingerprintKey does, so both keys are hashed alike.
            final String algorithm = ArrayTextConverter.convert(NameCodes.MD5_NAME_ARRAY);
            String hash = "";
            try {
                hash = hashToHex(legacy_fingerprint, algorithm);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                LogUtils.logWarningWithPriority(DeviceFingerprintProvider.class.getCanonicalName(), "getHashFromAlgorithm", e.getMessage(), LogMessagePriority.IMPORTANT_AND_URGENT);
            }
            // Empty string when the algorithm is unavailable; otherwise two lowercase hex digits
            // per digest byte.
            return hash;
        }
        // Reached only when there is nothing to hash: an empty string when the key is absent or
        // empty, or null when decryption threw.
        return legacy_fingerprint;
    }

    // Returns the stored device UUID, or creates a random one and persists it encrypted.
    @Override
    public final String getUuidDeviceFingerprint() {
        String keyUUIDFingerprint = "uuid_fingerprint";
        if (persistence.contains(keyUUIDFingerprint)) {
            // Reload only while the cache is empty, so decryption runs once per instance as long
            // as it succeeds.
            if (cachedUuid == null || TextUtils.isEmpty(cachedUuid)) {
                String uuid_device_fingerprint = persistence.get(keyUUIDFingerprint, "");
                try {
                    uuid_device_fingerprint = encryptor.decrypt(uuid_device_fingerprint);
                } catch (SDKException | RuntimeException encryptionException) {
                    LogUtils.logWarningWithPriority(DeviceFingerprintProvider.class.getCanonicalName(),
                            "SDKException", encryptionException.getMessage(),
                            LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
                    uuid_device_fingerprint = null;
                }
                cachedUuid = uuid_device_fingerprint;
            }
            if (!TextUtils.isEmpty(cachedUuid)) {
                return cachedUuid;
            }
        }
        // Reached when the key is absent, or when the stored value decrypted to null or empty. The
        // cache is not checked first on this path.
        final byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        // The random bytes are decoded as UTF-8, re-encoded with the platform default charset and
        // passed to UUID.nameUUIDFromBytes. This gives a name-based (version 3) UUID in the
        // 36-character 8-4-4-4-12 form.
        final String uuid = UUID.nameUUIDFromBytes(new String(bytes, Charset.forName("UTF-8")).getBytes()).toString();

        String encrypted = null;
        try {
            encrypted = encryptor.encrypt(uuid);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(DeviceFingerprintProvider.class.getCanonicalName(),
                    "SDKException", e.getMessage(),
                    LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        // If encryption failed, nothing is persisted, so the UUID lives only in cachedUuid. The
        // next call, finding no stored key, generates another one.
        if (encrypted != null) {
            persistence.put(keyUUIDFingerprint, encrypted);
        }
        this.cachedUuid = uuid;
        return this.cachedUuid;
    }

    // Digests the UTF-8 bytes of message and returns the digest as lowercase hex.
    public static String hashToHex(final String message, final String algorithm) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance(algorithm);
        digest.update(message.getBytes("UTF-8"));
        final byte[] bytes = digest.digest();
        // Capacity 64 fits a 32-byte digest such as SHA-256; longer digests simply grow the
        // builder.
        final StringBuilder sb = new StringBuilder(64);
        for (byte b : bytes) {
            // The first pass takes the high nibble, and the inner loop switches to the low nibble
            // before its second and last pass. Example: byte 0xA3 gives 10 -> 'a' and then 3 ->
            // '3', appending "a3".
            int val = (b >>> 4) & 0xf;
            for (int i = 0; ; i++) {
                if (val >= 0 && val <= 9) {
                    val += '0';
                } else {
                    // Maps nibble values 10 to 15 onto 'a' to 'f'.
                    val -= 10;
                    val += 'a';
                }
                sb.append((char) val);
                if (i >= 1) break;
                val = b & 0xf;
            }
        }
        return sb.toString();
    }

    @Override
    public final String getDeviceFingerprintKey() {
        // Side effect: creates and persists a UUID if none is stored yet.
        final String key = getUuidDeviceFingerprint();
        final String algorithm = ArrayTextConverter.convert(NameCodes.MD5_NAME_ARRAY);
        String hash = "";
        try {
            // Returns an empty string if the algorithm is unavailable.
            hash = hashToHex(key, algorithm);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LogUtils.logWarningWithPriority(DeviceFingerprintProvider.class.getCanonicalName(), "getHashFromAlgorithm", e.getMessage(), LogMessagePriority.IMPORTANT_AND_URGENT);
        }
        return hash;
    }

    @Override
    public final String getDeviceFingerprintKeySha256() {
        final String key = getUuidDeviceFingerprint();
        // SHA-256 gives 32 bytes, so a successful result is 64 lowercase hex characters.
        final String algorithm = "SHA-256";
        String hash = "";
        try {
            hash = hashToHex(key, algorithm);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LogUtils.logWarningWithPriority(DeviceFingerprintProvider.class.getCanonicalName(), "getHashFromAlgorithm", e.getMessage(), LogMessagePriority.IMPORTANT_AND_URGENT);
        }
        return hash;
    }

    @Override
    public final String getOs() {
        // The result is "Android " followed by Build.VERSION.RELEASE.
        return String.format("%s %s", "Android", Build.VERSION.RELEASE);
    }
}
