/*
 * Adapts java.security.SecureRandom to the RandomBytes interface by delegating nextBytes to the
 * superclass.
 */
package util.bytes2;

import crypto3.RandomBytes;
import java.security.SecureRandom;

public final class SecureRandomSource extends SecureRandom implements RandomBytes {
    @Override
    public final void nextBytes(byte[] buffer) {
        super.nextBytes(buffer);
    }
}
