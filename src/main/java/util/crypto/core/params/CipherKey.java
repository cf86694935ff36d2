/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.params;

import util.crypto.engine.CipherParameters;

/** The key a content handler works with; no member is called. */
public interface CipherKey extends CipherParameters {
}
