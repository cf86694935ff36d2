/*
 * Written from its callers (app.auth.RegistrationKeyInfo): one of the DER classes by its shrunk
 * name, with only the members called.
 */
package util.bytes3;

import java.util.ArrayList;
import java.util.List;

/** The elements a sequence is built from, in order. */
public class k1_2 {
    final List<p1_2> elements;

    public k1_2(int capacity) {
        elements = new ArrayList<>(capacity);
    }

    public void h(p1_2 element) {
        elements.add(element);
    }
}
