/*
 * Exposes a BigInteger value and an int count to its callers.
 */
package uc.numeric;

import java.math.BigInteger;

public interface NumberSource {
    BigInteger getValue();

    int getCount();
}
