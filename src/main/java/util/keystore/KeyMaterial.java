/*
 * Supplies raw key bytes to a cipher on each getKey call.
 */
package util.keystore;

import util.support.Callback2;

public interface KeyMaterial extends Callback2 {

  byte[] getKey();

}
