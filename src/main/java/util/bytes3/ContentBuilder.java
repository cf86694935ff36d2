/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes3;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BERTags;
import org.bouncycastle.asn1.DERTaggedObject;

import util.bytes.encoding.Item;

/** A packet: an item under an APPLICATION tag of the packet's type. */
public class ContentBuilder extends Encodable {
    private final DERTaggedObject packet;

    public ContentBuilder(boolean explicit, int type, Item item) throws IOException {
        packet = new DERTaggedObject(explicit, BERTags.APPLICATION, type, item);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return packet;
    }
}
