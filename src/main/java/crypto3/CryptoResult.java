/*
 * Decryption result: a byte payload plus a ResultListener returned by onSuccess.
 */
package crypto3;

public interface CryptoResult {
    byte[] getPayload();

    ResultListener onSuccess();
}
