package util.h.xy.df;

/**
 * An AlgorithmIdentifier: the SEQUENCE of an algorithm's object identifier and its parameters.
 */
public class AlgorithmIdentifier extends Asn1Encodable {

    private final Asn1Sequence sequence;

    public AlgorithmIdentifier(Asn1Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return sequence;
    }
}
