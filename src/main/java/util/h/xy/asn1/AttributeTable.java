/*
 * Flattens a Hashtable of attribute values into one encodable vector, encoding each value with
 * ObjectEncoder.j. A value that is a Vector adds each of its elements in turn instead of itself,
 * so one key with several values yields several entries. The output order follows the Hashtable's
 * enumeration, which does not keep insertion order.
 */
package util.h.xy.asn1;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import util.h.xy.df.Asn1EncodableVector;

public final class AttributeTable {
    // Opaque branch counters; their parity decides whether a call completes.
    private static int seed = 1;
    private static int step;
    private Hashtable attributes;

    /**
     * The table is stored by reference, so later changes to it show up in the next
     * toEncodableVector call.
     */
    public AttributeTable(Hashtable attributes) {
        this.attributes = attributes;
    }

    public final Asn1EncodableVector toEncodableVector() {
        Asn1EncodableVector asn1EncodableVector = new Asn1EncodableVector();
        Enumeration elements = this.attributes.elements();
        int next = (seed & 0x65) + (seed | 0x65);
        step = next % 128;
        outer:
        while (true) {
            if (!elements.hasMoreElements()) {
                return asn1EncodableVector;
            }
            next = (seed & 0x6f) + (seed | 0x6f);
            step = next % 128;
            Object element = elements.nextElement();
            // Vectors are expanded one level only; a Vector found inside a Vector is passed whole
            // to ObjectEncoder.j.
            if (element instanceof Vector) {
                next = seed + 10 - 1;
                step = next % 128;
                Enumeration nestedElements = ((Vector) element).elements();
                while (true) {
                    if (!nestedElements.hasMoreElements()) {
                        next = seed + 121;
                        step = next % 128;
                        // Once the nested values run out, the outer enumeration resumes, skipping
                        // the line that would add the Vector itself.
                        continue outer;
                    }
                    next = ((step | 1) << 1) - (step ^ 1);
                    seed = next % 128;
                    if (next % 2 != 0) {
                        asn1EncodableVector.c(ObjectEncoder.j(nestedElements.nextElement()));
                        continue;
                    }
                    asn1EncodableVector.c(ObjectEncoder.j(nestedElements.nextElement()));
                    try {
                        throw null;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
            }
            asn1EncodableVector.c(ObjectEncoder.j(element));
        }
    }
}
