package util.bytes2;

import crypto3.RandomBytes;
import java.security.SecureRandom;

/**
 * The platform's secure generator, used by SeedSource until another generator is set.
 */
final class DefaultRandom extends SecureRandom implements RandomBytes {
    private static final long serialVersionUID = 1L;
}
