/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.encoding;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import util.bytes3.Encodable;

/** A SEQUENCE read back: its items by index. */
public class ItemSequence extends Encodable implements Extension {
    private final ASN1Sequence sequence;

    ItemSequence(ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    /** The SEQUENCE the bytes encode. */
    public static ItemSequence from(byte[] encoded) throws IOException {
        ASN1Primitive value = ASN1Primitive.fromByteArray(encoded);
        if (!(value instanceof ASN1Sequence)) {
            throw new IOException("not a SEQUENCE");
        }
        return new ItemSequence((ASN1Sequence) value);
    }

    public Item get(int index) {
        return StreamReader.toItem(sequence.getObjectAt(index).toASN1Primitive());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
