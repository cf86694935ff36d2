/* Written from its callers (builder/EntryGroup, builder/RequestBuilder): a DER class by its shrunk name, over this package's DER values. */
package util.h.xy.df;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** An ASN.1 SET: {@link #d()} elements, {@link #A(int)} the one at an index. */
public abstract class p0_2 extends Asn1Primitive {
    private final List<Asn1Encodable> elements;

    p0_2(List<Asn1Encodable> elements) {
        this.elements = elements;
    }

    /** The object as a set: itself, or the primitive form of an ASN.1 object. */
    public static p0_2 x(Object obj) {
        if (obj == null || obj instanceof p0_2) {
            return (p0_2) obj;
        }
        if (obj instanceof Asn1Encodable && ((Asn1Encodable) obj).toAsn1Primitive() instanceof p0_2) {
            return (p0_2) ((Asn1Encodable) obj).toAsn1Primitive();
        }
        throw new IllegalArgumentException("not a set: " + obj.getClass().getName());
    }

    public int d() {
        return elements.size();
    }

    public Asn1Encodable A(int index) {
        return elements.get(index);
    }

    @Override
    int tag() {
        return 0x31;
    }

    /** The elements' encodings in ascending order, as DER wants a set. */
    @Override
    byte[] contents() {
        List<byte[]> encodings = new ArrayList<>();
        for (Asn1Encodable element : elements) {
            encodings.add(element.getEncoded());
        }
        encodings.sort((a, b) -> {
            for (int i = 0; i < Math.min(a.length, b.length); i++) {
                if (a[i] != b[i]) {
                    return (a[i] & 0xFF) - (b[i] & 0xFF);
                }
            }
            return a.length - b.length;
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] encoded : encodings) {
            out.write(encoded, 0, encoded.length);
        }
        return out.toByteArray();
    }
}
