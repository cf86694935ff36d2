package util.h.xy.df;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements a sequence is built from, in order.
 */
public class Asn1EncodableVector {

    private final List<Asn1Encodable> elements;

    public Asn1EncodableVector() {
        this(10);
    }

    public Asn1EncodableVector(int capacity) {
        elements = new ArrayList<>(capacity);
    }

    /** Adds an element. */
    public void c(Asn1Encodable element) {
        if (element == null) {
            throw new NullPointerException("'element' cannot be null");
        }
        elements.add(element);
    }

    public int size() {
        return elements.size();
    }

    public Asn1Encodable get(int index) {
        return elements.get(index);
    }
}
