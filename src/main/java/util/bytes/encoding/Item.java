/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.encoding;

import org.bouncycastle.asn1.ASN1Encodable;

/** An ASN.1 value of the handshake's messages. */
public interface Item extends ASN1Encodable {
}
