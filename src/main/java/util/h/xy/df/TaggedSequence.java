package util.h.xy.df;

/**
 * A tagged value in DER form.
 */
public class TaggedSequence extends TaggedValue {

    public TaggedSequence(boolean explicit, int tagNo, Asn1Encodable value) {
        super(explicit, tagNo, value);
    }
}
