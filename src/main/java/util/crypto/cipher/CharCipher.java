/*
 * Abstract base that passes its raw bytes and a content handler directly to EncodedData.
 */
package util.crypto.cipher;

import util.crypto.core.base.EncodedData;
import util.crypto.core.handlers.ContentHandler;

public abstract class CharCipher extends EncodedData {
    public CharCipher(final byte[] data, final ContentHandler handler) {
        super(data, handler);
    }
}
