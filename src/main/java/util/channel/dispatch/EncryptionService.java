/*
 * Type implemented by Encryptor2; it adds nothing beyond SecureCipher's wipe contract.
 */
package util.channel.dispatch;

public interface EncryptionService extends SecureCipher {
}
