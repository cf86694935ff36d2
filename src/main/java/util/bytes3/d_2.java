/*
 * Written from its callers (app.auth.RegistrationKeyInfo): one of the DER classes by its shrunk
 * name, with only the members called.
 */
package util.bytes3;

/** A tagged ASN.1 object: its tag number, whether the tag is explicit, and the object. */
public abstract class d_2 extends a2_2 {
    final boolean explicit;
    final int tag;
    final p1_2 object;

    protected d_2(boolean explicit, int tag, p1_2 object) {
        this.explicit = explicit;
        this.tag = tag;
        this.object = object;
    }
}
