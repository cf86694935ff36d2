/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes3;

import org.bouncycastle.asn1.ASN1Object;

/** An ASN.1 value that gives its encoding ({@code getEncoded()}, or in a named encoding such as "DER"). */
public abstract class Encodable extends ASN1Object implements util.bytes.encoding.Item, util.bytes.asn1.Item {
}
