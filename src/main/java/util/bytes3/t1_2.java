/*
 * Written from its callers (app.auth.RegistrationKeyInfo): one of the DER classes by its shrunk
 * name, with only the members called.
 */
package util.bytes3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An ASN.1 set. */
public class t1_2 extends a2_2 {
    private final List<p1_2> elements;

    t1_2(List<p1_2> elements) {
        this.elements = elements;
    }

    /**
     * The set a tagged object holds: explicitly tagged, the object is the set; implicitly tagged,
     * a sequence's elements are the set's (one other object is a set of one).
     */
    public static t1_2 r(d_2 tagged, boolean explicit) {
        p1_2 inner = tagged.object.b();
        if (inner instanceof t1_2) {
            return (t1_2) inner;
        }
        if (!explicit && inner instanceof c2_2) {
            return new t1_2(new ArrayList<>(((c2_2) inner).elements));
        }
        if (!explicit) {
            return new t1_2(Collections.singletonList(inner));
        }
        throw new IllegalArgumentException("not a set: " + inner.getClass().getName());
    }
}
