package util.h.xy.df;

/**
 * Extensions: the SEQUENCE of extension entries.
 */
public class Extensions extends Asn1Encodable {

    private final Asn1Sequence sequence;

    private Extensions(Asn1Sequence sequence) {
        this.sequence = sequence;
    }

    /** The extensions inside a tagged value; with explicit tagging the value is the sequence itself. */
    public static Extensions x(TaggedValue tagged, boolean explicit) {
        return new Extensions(Asn1Sequence.A(tagged.getObject()));
    }

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return sequence;
    }
}
