/*
 * Written from its callers (app.auth.RegistrationKeyInfo): one of the DER classes by its shrunk
 * name, with only the members called.
 */
package util.bytes3;

/** An ASN.1 object: {@link #b()} gives its primitive form. */
public abstract class p1_2 {
    public abstract a2_2 b();
}
