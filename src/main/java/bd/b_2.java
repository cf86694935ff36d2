/*
 * Written from its caller (app.auth.RegistrationKeyInfo): the DER key element by its shrunk name,
 * with only the members called.
 */
package bd;

import util.bytes3.a2_2;
import util.bytes3.p1_2;

/** A key as its ASN.1 primitive. */
public class b_2 extends p1_2 {
    private final a2_2 value;

    public b_2(a2_2 value) {
        this.value = value;
    }

    @Override
    public a2_2 b() {
        return value;
    }

    /** The object as a key: itself, or a key over an ASN.1 object's primitive form. */
    public static b_2 h(Object obj) {
        if (obj == null || obj instanceof b_2) {
            return (b_2) obj;
        }
        if (obj instanceof p1_2) {
            return new b_2(((p1_2) obj).b());
        }
        throw new IllegalArgumentException("not a key: " + obj.getClass().getName());
    }
}
