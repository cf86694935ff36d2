/*
 * Persists OTP token seed parameters and challenge settings through an encrypted key-value
 * persistence, adding its own symmetric encryption layer on top. Tokens and challenge fields are
 * encrypted with an AES key rebuilt on every call from the device fingerprint hex string, so
 * stored data can be read back only while deriveDeviceKey yields the same key. importToken
 * decrypts an incoming payload, deserializes it through TokenCodec and hands it to saveToken under
 * the token's serial. Challenge settings are stored as three entries per token id, and
 * saveOtpChallenge and loadOtpChallenge must use identical key prefixes. SDK failures are logged
 * as warnings and become a null return or a skipped write instead of being rethrown.
 */
package app.evlenex;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AESKeysGenerator;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.SymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.didm_auth.common.account.entities.Account;

import account.AccountIdentifierUtil;

import otp.OtpChallengeParams;

import codec.TokenCodec;

import java.security.Key;

import app.otp.model.ChallengeOtpConfig;
import app.otp.model.NetworkSettings;
import app.otp.model.SeedHashParams;

public class EncryptedOtpTokenStore implements NetworkSettings {
    protected final PersistenceEncrypted persistence;
    protected final SymmetricalEncryptor encryptor;
    protected final DeviceRecognition deviceRecognition;

    public EncryptedOtpTokenStore(PersistenceEncrypted persistenceEncrypted, SymmetricalEncryptor encryptor, DeviceRecognition deviceRecognition) {
        this.persistence = persistenceEncrypted;
        this.encryptor = encryptor;
        this.deviceRecognition = deviceRecognition;
    }

    @Override
    public SeedHashParams importToken(long lastUpdated, String tokenData) {
        if (tokenData != null) {
            try {
                // Imported token payloads are encrypted with a fixed key, not the device key
                Key aesKey = AESKeysGenerator.getAesKeyFromHexaString("REPLACE_WITH_IMPORT_AES_KEY_HEX");
                String decryptedToken = new String(encryptor.decrypt(tokenData.getBytes(), aesKey));
                // The substring check is the only test of the decrypted text before deserializing;
                // a payload without "seed" falls through, nothing is saved and the method returns
                // null.
                if (decryptedToken.contains("seed")) {
                    SeedHashParams params = TokenCodec.deserialize(decryptedToken);
                    // The serial from the decoded params becomes the token id, and the caller's
                    // lastUpdated becomes the timestamp part of the storage key.
                    saveToken(params, params.getSerial(), lastUpdated);
                    return params;
                }
            } catch (SDKException sDKException) {
                LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", sDKException.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            }
        }
        return null;
    }

    @Override
    public void saveToken(SeedHashParams token, String tokenId, long timestamp) {
        // The key joins id, timestamp and a fixed suffix, e.g. tokenId "A1" with timestamp 1700
        // gives "A1-1700-token_account", so saving the same token with a different timestamp
        // writes a separate entry instead of overwriting the old one.
        String identifier = String.format("%s-%s-%s", tokenId, timestamp, "token_account");
        String serializedToken = TokenCodec.serialize(token);
        Key derivedKey = deriveDeviceKey();

        String encryptedData;
        try {
            encryptedData = new String(encryptor.encrypt(serializedToken.getBytes(), derivedKey));
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            // On encryption failure nothing is written, so any entry already stored under the same
            // key is left untouched.
            return;
        }
        persistence.put(identifier, encryptedData);
    }

    @Override
    public SeedHashParams loadAccountToken(Account account) {
        // The lookup key comes from AccountIdentifierUtil, and a missing entry yields null through
        // the default argument, which skips decryption.
        String tokenData = persistence.get(AccountIdentifierUtil.formatTokenAccount(account), null);
        if (tokenData != null) {
            try {
                Key deviceKey = deriveDeviceKey();
                return TokenCodec.deserialize(new String(encryptor.decrypt(tokenData.getBytes(), deviceKey)));
            } catch (SDKException e) {
                LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            }
        }
        return null;
    }

    @Override
    public void saveOtpChallenge(ChallengeOtpConfig otpConfig, String tokenId) {
        // Validation runs before any key derivation or encryption, so an empty field throws
        // IllegalArgumentException and nothing is persisted.
        validateChallenge(otpConfig);
        Key key = deriveDeviceKey();

        String encryptedLength = null;
        String encryptedTimeStepType = null;
        String encryptedTimeStepValue = null;

        try {
            encryptedLength = new String(encryptor.encrypt(otpConfig.getOtpLength().getBytes(), key));
            encryptedTimeStepType = new String(encryptor.encrypt(otpConfig.getTimeStepType().getBytes(), key));
            encryptedTimeStepValue = new String(encryptor.encrypt(otpConfig.getTimeStepValue().getBytes(), key));
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            // Returning before the puts means no challenge entry is written when any one of the
            // three encryptions fails.
            return;
        }
        persistence.put("ChallengeOtp-length-" + tokenId, encryptedLength);
        persistence.put("ChallengeOtp-timeStepType-" + tokenId, encryptedTimeStepType);
        persistence.put("ChallengeOtp-timeStepValue-" + tokenId, encryptedTimeStepValue);
    }

    @Override
    public OtpChallengeParams loadOtpChallenge(String tokenId) {
        // Missing entries default to the empty string, which is then passed to decrypt like any
        // stored value.
        String length = persistence.get("ChallengeOtp-length-" + tokenId, "");
        String timeStepType = persistence.get("ChallengeOtp-timeStepType-" + tokenId, "");
        String timeStepValue = persistence.get("ChallengeOtp-timeStepValue-" + tokenId, "");

        String decryptedLength = null;
        String decryptedTimeStepType = null;
        String decryptedTimeStepValue = null;
        Key key = deriveDeviceKey();

        try {
            decryptedLength = new String(encryptor.decrypt(length.getBytes(), key));
            decryptedTimeStepType = new String(encryptor.decrypt(timeStepType.getBytes(), key));
            decryptedTimeStepValue = new String(encryptor.decrypt(timeStepValue.getBytes(), key));
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        return new OtpChallengeParams(decryptedLength, decryptedTimeStepType, decryptedTimeStepValue);
    }

    /**
     * Rebuilds the AES key from the device fingerprint hex string on each call; it returns null
     * when the fingerprint is null, empty or cannot be parsed, and callers pass that result
     * straight to the encryptor.
     */
    protected Key deriveDeviceKey() {
        String deviceFingerprintKey = this.deviceRecognition.getDeviceFingerprintKey();
        if (deviceFingerprintKey != null && deviceFingerprintKey.length() > 0) {
            try {
                return AESKeysGenerator.getAesKeyFromHexaString(deviceFingerprintKey);
            } catch (SDKException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Checks time step value, then time step type, then length, throwing on the first one that is
     * null or empty, so the message names only that first bad field.
     */
    protected void validateChallenge(ChallengeOtpConfig challengeOtpConfig) {
        if (challengeOtpConfig.getTimeStepValue() == null || challengeOtpConfig.getTimeStepValue().length() == 0) {
            throw new IllegalArgumentException("Invalid otp challenge time step value");
        }
        if (challengeOtpConfig.getTimeStepType() == null || challengeOtpConfig.getTimeStepType().length() == 0) {
            throw new IllegalArgumentException("Invalid otp challenge time step type");
        }
        if (challengeOtpConfig.getOtpLength() == null || challengeOtpConfig.getOtpLength().length() == 0) {
            throw new IllegalArgumentException("Invalid otp challenge length");
        }
    }
}
