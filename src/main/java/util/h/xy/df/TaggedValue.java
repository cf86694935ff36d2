package util.h.xy.df;

/**
 * A context-specific tagged value: explicit tagging wraps the value's encoding, implicit tagging puts the
 * tag in place of the value's own.
 */
public abstract class TaggedValue extends Asn1Primitive {

    private final boolean explicit;
    private final int tagNo;
    private final Asn1Encodable value;

    protected TaggedValue(boolean explicit, int tagNo, Asn1Encodable value) {
        this.explicit = explicit;
        this.tagNo = tagNo;
        this.value = value;
    }

    public Asn1Encodable getObject() {
        return value;
    }

    @Override
    int tag() {
        boolean constructed = explicit || (value.toAsn1Primitive().tag() & 0x20) != 0;
        return 0x80 | (constructed ? 0x20 : 0) | tagNo;
    }

    @Override
    byte[] contents() {
        Asn1Primitive primitive = value.toAsn1Primitive();
        return explicit ? primitive.encode() : primitive.contents();
    }
}
