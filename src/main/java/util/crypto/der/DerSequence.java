package util.crypto.der;

import util.h.xy.df.Asn1EncodableVector;
import util.h.xy.df.Asn1Sequence;

/** A DER SEQUENCE over the tree's DER values in util.h.xy.df. */
public class DerSequence extends Asn1Sequence {
    private DerSequence(Asn1EncodableVector vector) {
        super(vector);
    }

    /** The object as a sequence: itself, or a copy of the sequence it is or encodes. */
    public static DerSequence getInstance(Object obj) {
        if (obj == null || obj instanceof DerSequence) {
            return (DerSequence) obj;
        }
        Asn1Sequence sequence = Asn1Sequence.A(obj);
        Asn1EncodableVector elements = new Asn1EncodableVector(sequence.F());
        for (int i = 0; i < sequence.F(); i++) {
            elements.c(sequence.D(i));
        }
        return new DerSequence(elements);
    }
}
