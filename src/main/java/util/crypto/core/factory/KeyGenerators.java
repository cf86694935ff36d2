/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.factory;

import java.security.SecureRandom;

import util.crypto.core.model.DistinguishedName;
import util.security.asn1.der.AlgorithmIdentifier;

/**
 * Makes an algorithm's parameters for a key of a given size. No file shows their form, so none are made: it
 * refuses each request.
 */
public final class KeyGenerators {
    private KeyGenerators() {
    }

    public static DistinguishedName generate(AlgorithmIdentifier algorithm, int keySize, SecureRandom random) {
        throw new IllegalArgumentException("no parameters for this algorithm");
    }
}
