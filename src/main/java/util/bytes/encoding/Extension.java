/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.encoding;

/** The value a tagged block holds. */
public interface Extension extends Item {
}
