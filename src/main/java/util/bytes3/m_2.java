/*
 * Written from its callers (app.auth.RegistrationKeyInfo): one of the DER classes by its shrunk
 * name, with only the members called.
 */
package util.bytes3;

/** A DER tagged object. */
public class m_2 extends d_2 {
    public m_2(boolean explicit, int tag, p1_2 object) {
        super(explicit, tag, object);
    }
}
