/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERTaggedObject;

import util.bytes3.Encodable;
import util.bytes3.ItemSet;

/** An item under a context tag. */
public class TaggedItem extends Encodable {
    private final DERTaggedObject tagged;

    public TaggedItem(boolean explicit, int tag, ItemSet item) throws IOException {
        tagged = new DERTaggedObject(explicit, tag, item);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return tagged;
    }
}
