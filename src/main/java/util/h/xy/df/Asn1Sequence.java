package util.h.xy.df;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An ASN.1 SEQUENCE: its elements in order, encoded one after the other under tag 0x30.
 */
public abstract class Asn1Sequence extends Asn1Primitive {

    private final List<Asn1Encodable> elements = new ArrayList<>();

    protected Asn1Sequence(Asn1EncodableVector vector) {
        for (int i = 0; i < vector.size(); i++) {
            elements.add(vector.get(i));
        }
    }

    /** The sequence the object is or stands for: a sequence, a value whose primitive form is one, or its DER bytes. */
    public static Asn1Sequence A(Object obj) {
        if (obj == null || obj instanceof Asn1Sequence) {
            return (Asn1Sequence) obj;
        }
        if (obj instanceof Asn1Encodable) {
            Asn1Primitive primitive = ((Asn1Encodable) obj).toAsn1Primitive();
            if (primitive instanceof Asn1Sequence) {
                return (Asn1Sequence) primitive;
            }
        } else if (obj instanceof byte[]) {
            return A(fromByteArray((byte[]) obj));
        }
        throw new IllegalArgumentException("not a sequence: " + obj.getClass().getName());
    }

    /** The element at the index. */
    public Asn1Encodable D(int index) {
        return elements.get(index);
    }

    /** The number of elements. */
    public int F() {
        return elements.size();
    }

    @Override
    int tag() {
        return 0x30;
    }

    @Override
    byte[] contents() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Asn1Encodable element : elements) {
            byte[] encoded = element.getEncoded();
            out.write(encoded, 0, encoded.length);
        }
        return out.toByteArray();
    }
}
