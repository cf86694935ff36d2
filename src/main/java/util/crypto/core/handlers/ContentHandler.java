/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.handlers;

/** What processes a piece of encoded data; no member is called. */
public abstract class ContentHandler {
}
