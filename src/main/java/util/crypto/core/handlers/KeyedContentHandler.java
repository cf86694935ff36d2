/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.handlers;

import util.crypto.core.model.DistinguishedName;
import util.crypto.core.params.CipherKey;

/** A content handler with its algorithm's identifier and its key. */
public class KeyedContentHandler extends ContentHandler {
    private final DistinguishedName algorithm;
    private final CipherKey key;

    public KeyedContentHandler(DistinguishedName algorithm, CipherKey key) {
        this.algorithm = algorithm;
        this.key = key;
    }
}
