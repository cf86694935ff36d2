package util.keystore;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.KDFCounterBytesGenerator;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KDFCounterParameters;

import util.support.ByteUtils;

/**
 * A simple {@code KeyMaterial} implementation based on key plus nonce and salt.
 */
public final class DerivedKeyMaterial implements KeyMaterial {

  private final byte[] key;
  private final byte[] nonce;
  private final byte[] salt;
  private final int keyBits;

  /**
   * @param keyBits the requested key size in bits; ignored, keys are always 256 bits
   * @param key the key data or seed material
   * @param nonce a nonce value
   * @param salt a salt value
   */
  DerivedKeyMaterial(int keyBits, byte[] key, byte[] nonce, byte[] salt) {

    this.keyBits = 256;

    this.key = key.clone();
    this.nonce = nonce.clone();
    this.salt = salt.clone();
  }

  @Override
  public final void run() {
    ByteUtils.clearBytes(key);
    ByteUtils.clearBytes(nonce);
    ByteUtils.clearBytes(salt);
  }

  @Override
  public final byte[] getKey() {

    byte[] derivedKey;

    AESEngine blockCipher = new AESEngine();
    CMac cipher = new CMac(blockCipher);
    KDFCounterBytesGenerator scrypt = new KDFCounterBytesGenerator(cipher);
    scrypt.init(new KDFCounterParameters(key, nonce, salt, 32));

    int keyLength = keyBits / 8;
    derivedKey = new byte[keyLength];
    scrypt.generateBytes(derivedKey, 0, keyLength);

    return derivedKey;
  }

}
