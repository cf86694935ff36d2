package util.h.xy.df;

/**
 * A SEQUENCE built from a vector of elements.
 */
public class SequenceBuilder extends Asn1Sequence {

    public SequenceBuilder(Asn1EncodableVector vector) {
        super(vector);
    }
}
