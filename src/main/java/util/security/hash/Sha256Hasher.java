package util.security.hash;

import util.secure.digest.Inflater;

/**
 * The SHA-256 digest certificate pins are computed with (the tree's SHA-256, Inflater).
 */
public final class Sha256Hasher extends Inflater {
}
