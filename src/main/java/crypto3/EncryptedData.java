/*
 * Wraps the bytes produced by CryptoFacade.encryptData, exposed through getData.
 */
package crypto3;

public interface EncryptedData {
    byte[] getData();
}
