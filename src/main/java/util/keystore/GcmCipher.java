/*
 * Encrypts and decrypts with AES-GCM, fetching key bytes from the injected KeyMaterial on every
 * call, so setKeyMaterial must run first. Encrypt draws a fresh 12-byte nonce, prepends it and
 * appends the 16-byte tag. Decrypt splits the nonce back off and lets GCM verify the tag. Both
 * wipe the fetched key and the nonce array afterwards, and run passes cleanup on to the key
 * material.
 */
package util.keystore;

import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import util.support.ByteUtils;
import util.support.CallbackRunner;
import util.support.RandomBytes;

/**
 * Authenticated cipher in GCM mode; a random nonce is prepended to the output.
 */
public class GcmCipher implements KeyedCipher {

  private static final int NONCE_SIZE = 12;
  private static final int GCM_TAG_LEN = 16;

  /**
   * Null until setKeyMaterial is called; encrypt, decrypt and run all read it.
   */
  private KeyMaterial keyMaterial;

  @Override
  public final byte[] encrypt(byte[] plainText) throws CipherException {

    // Fetched on every call because the finally block zeroes this array.
    byte[] key = keyMaterial.getKey();
    byte[] nonce = RandomBytes.randomBytes(NONCE_SIZE);

    //  [ Nonce | CipherText | Tag ]
    //  The Additional Authentication Data is left off here.
    byte[] output = new byte[NONCE_SIZE + plainText.length + GCM_TAG_LEN];
    // Output sizing example: 100 plaintext bytes give 12 + 100 + 16 = 128 bytes.
    System.arraycopy(nonce, 0, output, 0, nonce.length);

    try {

      // 128 is the tag length in bits, matching GCM_TAG_LEN of 16 bytes.
      AEADParameters params = new AEADParameters(new KeyParameter(key), 128, nonce);
      GCMBlockCipher cipher = new GCMBlockCipher(new AESEngine());
      cipher.init(true, params);

      int cipherTextLen = cipher.processBytes(plainText, 0, plainText.length, output, NONCE_SIZE);
      // doFinal writes the remaining ciphertext and the tag after the bytes processBytes reported,
      // filling the array exactly.
      cipher.doFinal(output, NONCE_SIZE + cipherTextLen);

    } catch (InvalidCipherTextException e) {
      throw new CipherException(CipherException.ErrorCode.CODE_1284, e);

    } finally {
      // The nonce survives in output, because it was copied there before this wipe.
      ByteUtils.clearBytes(key);
      ByteUtils.clearBytes(nonce);
    }

    return output;
  }

  @Override
  public final byte[] decrypt(byte[] cipherText) throws CipherException {

    // Input must hold at least the 12-byte nonce and the 16-byte tag; a 128-byte input yields 100
    // plaintext bytes.
    byte[] output = new byte[cipherText.length - NONCE_SIZE - GCM_TAG_LEN];
    byte[] key = keyMaterial.getKey();

    byte[] nonce = new byte[NONCE_SIZE];
    System.arraycopy(cipherText, 0, nonce, 0, nonce.length);

    // Keeps the tag attached to the ciphertext, since GCM decryption expects the tag at the end of
    // its input.
    byte[] cipherData = new byte[cipherText.length - nonce.length];
    System.arraycopy(cipherText, nonce.length, cipherData, 0, cipherData.length);

    try {

      AEADParameters params = new AEADParameters(new KeyParameter(key), 128, nonce);
      GCMBlockCipher cipher = new GCMBlockCipher(new AESEngine());
      cipher.init(false, params);

      int plainTextLen = cipher.processBytes(cipherData, 0, cipherData.length, output, 0);
      // doFinal checks the tag and throws InvalidCipherTextException on a mismatch, for example
      // with a wrong key or altered bytes.
      cipher.doFinal(output, plainTextLen);

    } catch (InvalidCipherTextException e) {
      throw new CipherException(CipherException.ErrorCode.CODE_1284, e);

    } finally {
      ByteUtils.clearBytes(key);
      ByteUtils.clearBytes(nonce);
    }

    return output;
  }

  @Override
  public final void setKeyMaterial(KeyMaterial keyMaterial) {
    this.keyMaterial = keyMaterial;
  }

  @Override
  public void run() {
    // Forwards cleanup to the key material; for DerivedKeyMaterial, run zeroes its key, nonce and
    // salt.
    CallbackRunner.runIfPresent(keyMaterial);
  }

}
