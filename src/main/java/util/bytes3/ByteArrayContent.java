/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes3;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

import util.bytes.encoding.Payload;

/** An OCTET STRING. */
public class ByteArrayContent extends Encodable implements Payload {
    private final byte[] octets;

    public ByteArrayContent(byte[] octets) {
        this.octets = octets.clone();
    }

    @Override
    public byte[] getOctets() {
        return octets.clone();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DEROctetString(octets);
    }
}
