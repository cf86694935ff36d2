/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.factory;

import java.security.SecureRandom;

import crypto.oid2.OidConstants;
import util.crypto.engine.KeyGenerationParameters;
import util.crypto.engine.NonceGenerator;
import util.security.asn1.der.AlgorithmIdentifier;

/** Makes the key generator of one of CipherProvider's AES algorithms: a key of the AES size the identifier names. */
public final class NonceGenerators {
    private NonceGenerators() {
    }

    public static NonceGenerator create(AlgorithmIdentifier algorithm, SecureRandom random) {
        int bits;
        if (algorithm.equals(OidConstants.aes128WrapPad) || algorithm.equals(OidConstants.aes128Gcm)) {
            bits = 128;
        } else if (algorithm.equals(OidConstants.aes192WrapPad) || algorithm.equals(OidConstants.aes192Gcm)) {
            bits = 192;
        } else if (algorithm.equals(OidConstants.aes256WrapPad) || algorithm.equals(OidConstants.aes256Gcm)) {
            bits = 256;
        } else {
            throw new IllegalArgumentException("no key generator for this algorithm");
        }
        NonceGenerator generator = new NonceGenerator();
        generator.init(new KeyGenerationParameters(random, bits));
        return generator;
    }
}
