/*
 * Written from its callers (app.auth.RegistrationKeyInfo): one of the DER classes by its shrunk
 * name, with only the members called.
 */
package util.bytes3;

import java.util.ArrayList;

/** A DER sequence of a vector's elements. */
public class f_2 extends c2_2 {
    public f_2(k1_2 vector) {
        super(new ArrayList<>(vector.elements));
    }
}
