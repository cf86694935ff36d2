/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes3;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

import util.bytes.encoding.Extension;
import util.bytes.encoding.Item;

/** A SEQUENCE built from its items, in order. */
public class ItemSet extends Encodable implements Extension {
    private final Item[] items;

    public ItemSet(Item... items) {
        this.items = items.clone();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DERSequence(items);
    }
}
