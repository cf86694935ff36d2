package util.h.xy.dx;

import util.h.xy.df.Asn1Encodable;
import util.h.xy.df.Asn1Primitive;
import util.h.xy.df.Asn1Sequence;

/**
 * A distinguished name: the SEQUENCE of its relative distinguished names.
 */
public class DistinguishedName extends Asn1Encodable {

    private final Asn1Sequence sequence;

    private DistinguishedName(Asn1Sequence sequence) {
        this.sequence = sequence;
    }

    /** The name the object is or stands for. */
    public static DistinguishedName n(Object obj) {
        if (obj == null || obj instanceof DistinguishedName) {
            return (DistinguishedName) obj;
        }
        return new DistinguishedName(Asn1Sequence.A(obj));
    }

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return sequence;
    }
}
