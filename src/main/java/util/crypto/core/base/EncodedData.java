/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.base;

import util.crypto.core.handlers.ContentHandler;

/** Encoded data and the handler that processes it. */
public abstract class EncodedData {
    private final byte[] data;
    private final ContentHandler handler;

    protected EncodedData(byte[] data, ContentHandler handler) {
        this.data = data;
        this.handler = handler;
    }
}
