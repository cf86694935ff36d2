/*
 * Written from its callers (app.auth.RegistrationKeyInfo): one of the DER classes by its shrunk
 * name, with only the members called.
 */
package util.bytes3;

/** An object identifier as an ASN.1 primitive. */
public class v1_2 extends a2_2 {
    private final Identifier identifier;

    public v1_2(Identifier identifier) {
        this.identifier = identifier;
    }

    public Identifier getIdentifier() {
        return identifier;
    }
}
