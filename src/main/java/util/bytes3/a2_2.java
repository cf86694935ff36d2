/*
 * Written from its callers (app.auth.RegistrationKeyInfo): one of the DER classes by its shrunk
 * name, with only the members called.
 */
package util.bytes3;

/** An ASN.1 primitive: its own primitive form. */
public abstract class a2_2 extends p1_2 {
    @Override
    public a2_2 b() {
        return this;
    }
}
