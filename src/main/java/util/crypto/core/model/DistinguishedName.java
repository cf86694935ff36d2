/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.model;

/** An algorithm's identifier with its parameters, as the cipher set passes it on; no member is called. */
public class DistinguishedName {
}
