/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.encoding;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;

import util.bytes3.Encodable;

/** A packet read back: its APPLICATION tag's number (the packet type) and the encoding it holds. */
public class Frame extends Encodable implements Extension {
    private final ASN1TaggedObject tagged;

    Frame(ASN1TaggedObject tagged) {
        this.tagged = tagged;
    }

    public int getType() {
        return tagged.getTagNo();
    }

    public byte[] getContents() throws IOException {
        return tagged.getBaseObject().toASN1Primitive().getEncoded(ASN1Encoding.DER);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return tagged;
    }
}
