/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.encoding;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;

import util.bytes3.Encodable;

/** A context-tagged value read back: {@link #getObject()} is the value it holds. */
public class Block extends Encodable implements Extension {
    private final ASN1TaggedObject tagged;

    Block(ASN1TaggedObject tagged) {
        this.tagged = tagged;
    }

    public Extension getObject() {
        return (Extension) StreamReader.toItem(tagged.getBaseObject().toASN1Primitive());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return tagged;
    }
}
