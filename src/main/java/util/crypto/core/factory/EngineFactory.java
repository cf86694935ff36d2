/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.factory;

import util.crypto.core.model.DistinguishedName;
import util.crypto.engine.CipherParameters;

/** Makes the cipher for an algorithm. No file shows an engine made here, so none is: it refuses each request. */
public final class EngineFactory {
    private EngineFactory() {
    }

    public static Object create(boolean forEncryption, CipherParameters parameters, DistinguishedName algorithm) {
        throw new IllegalArgumentException("no cipher engine for this algorithm");
    }
}
