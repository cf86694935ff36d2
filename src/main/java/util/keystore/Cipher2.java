/*
 * Byte-array encrypt and decrypt contract whose failures surface as CipherException.
 */
package util.keystore;

import util.support.Callback2;

public interface Cipher2 extends Callback2 {

  byte[] encrypt(byte[] data) throws CipherException;

  byte[] decrypt(byte[] data) throws CipherException;

}
