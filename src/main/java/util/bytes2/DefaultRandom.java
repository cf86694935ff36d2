package util.bytes2;

import java.security.SecureRandom;

import crypto3.RandomBytes;

/**
 * The random source SeedSource starts with: the platform's SecureRandom, as every source that
 * SeedSource.setRandom accepts.
 */
final class DefaultRandom extends SecureRandom implements RandomBytes {
}
