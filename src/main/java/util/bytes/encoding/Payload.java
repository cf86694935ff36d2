/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.encoding;

/** An OCTET STRING's contents. */
public interface Payload extends Extension {
    byte[] getOctets();
}
