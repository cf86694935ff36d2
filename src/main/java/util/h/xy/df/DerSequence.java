package util.h.xy.df;

/**
 * A SEQUENCE in DER form.
 */
public class DerSequence extends Asn1Sequence {

    public DerSequence(Asn1EncodableVector vector) {
        super(vector);
    }
}
