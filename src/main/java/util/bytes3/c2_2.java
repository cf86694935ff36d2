/*
 * Written from its callers (app.auth.RegistrationKeyInfo): one of the DER classes by its shrunk
 * name, with only the members called.
 */
package util.bytes3;

import java.util.List;

/** An ASN.1 sequence: {@link #t()} elements, {@link #q(int)} the one at an index. */
public abstract class c2_2 extends a2_2 {
    final List<p1_2> elements;

    protected c2_2(List<p1_2> elements) {
        this.elements = elements;
    }

    public int t() {
        return elements.size();
    }

    public p1_2 q(int index) {
        return elements.get(index);
    }

    /** The object as a sequence: itself, or the primitive form of an ASN.1 object. */
    public static c2_2 u(Object obj) {
        if (obj instanceof c2_2) {
            return (c2_2) obj;
        }
        if (obj instanceof p1_2 && ((p1_2) obj).b() instanceof c2_2) {
            return (c2_2) ((p1_2) obj).b();
        }
        throw new IllegalArgumentException("not a sequence: " + obj.getClass().getName());
    }
}
