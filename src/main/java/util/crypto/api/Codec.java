package util.crypto.api;

/**
 * Encrypts and decrypts data
 */
public interface Codec {
	/**
	 * Encrypt data
	 * 
	 * @param inData
	 *            The clear data to encrypt
	 * @return The encrypted data
	 */
	byte[] encrypt(byte[] inData) throws CryptoException;

	/**
	 * Decrypt data
	 * 
	 * @param inData
	 *            The encrypted data to decrypt
	 * @return The clear data
	 */
	byte[] decrypt(byte[] inData) throws CryptoException;
}
