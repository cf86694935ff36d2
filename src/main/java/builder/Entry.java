package builder;

import util.h.xy.df.Asn1Encodable;
import util.h.xy.df.Asn1Primitive;
import util.h.xy.df.Asn1Sequence;
import util.h.xy.df.g0_2;
import util.h.xy.df.DerSequence;
import util.h.xy.df.Asn1EncodableVector;
import util.h.xy.df.y0_2;

/** One attribute of a name: the SEQUENCE of its type (an object identifier) and its value. */
public final class Entry extends Asn1Encodable {
    private final Asn1Sequence sequence;

    private Entry(Asn1Sequence sequence) {
        this.sequence = sequence;
    }

    public Entry(y0_2 type, g0_2 value) {
        Asn1EncodableVector v = new Asn1EncodableVector(2);
        v.c(type);
        v.c(value);
        this.sequence = new DerSequence(v);
    }

    /** The object as an attribute: itself, or an attribute over an ASN.1 sequence. */
    public static Entry from(Object obj) {
        if (obj == null || obj instanceof Entry) {
            return (Entry) obj;
        }
        return new Entry(Asn1Sequence.A(obj));
    }

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return sequence;
    }
}
