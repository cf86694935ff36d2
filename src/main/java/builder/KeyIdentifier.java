package builder;

import util.h.xy.df.Asn1Encodable;
import util.h.xy.df.Asn1EncodableVector;
import util.h.xy.df.Asn1Primitive;
import util.h.xy.df.DerSequence;

/**
 * A key identifier, kept in its ASN.1 form.
 */
public class KeyIdentifier extends Asn1Encodable {

    private final Asn1Primitive value;

    private KeyIdentifier(Asn1Primitive value) {
        this.value = value;
    }

    /** A name: the SEQUENCE of its groups of attributes (the style writes their values, so it is not kept). */
    public KeyIdentifier(RequestSource style, EntryGroup[] groups) {
        Asn1EncodableVector v = new Asn1EncodableVector(groups.length);
        for (EntryGroup group : groups) {
            v.c(group);
        }
        this.value = new DerSequence(v);
    }

    /** The key identifier the object is or stands for. */
    public static KeyIdentifier j(Object obj) {
        if (obj == null || obj instanceof KeyIdentifier) {
            return (KeyIdentifier) obj;
        }
        if (obj instanceof Asn1Encodable) {
            return new KeyIdentifier(((Asn1Encodable) obj).toAsn1Primitive());
        }
        if (obj instanceof byte[]) {
            return new KeyIdentifier(Asn1Primitive.fromByteArray((byte[]) obj));
        }
        throw new IllegalArgumentException("not a key identifier: " + obj.getClass().getName());
    }

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return value;
    }
}
