/*
 * A Cipher2 whose key comes from a KeyMaterial given through setKeyMaterial.
 */
package util.keystore;

public interface KeyedCipher extends Cipher2 {

  void setKeyMaterial(KeyMaterial keyMaterial);
}
