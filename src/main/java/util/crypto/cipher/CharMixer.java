/*
 * A concrete CharCipher that wraps its bytes with a KeyedContentHandler built from the given
 * distinguished name and cipher key.
 */
package util.crypto.cipher;

import util.crypto.core.handlers.KeyedContentHandler;
import util.crypto.core.model.DistinguishedName;
import util.crypto.core.params.CipherKey;

public final class CharMixer extends CharCipher {
    public CharMixer(final byte[] data, final DistinguishedName additionalData, final CipherKey parameters) {
        super(data, new KeyedContentHandler(additionalData, parameters));
    }
}
