/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package keys;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

import util.bytes3.Encodable;
import util.bytes3.Identifier;

/** An identifier naming a key or a module, as an OBJECT IDENTIFIER; equal when the identifiers are. */
public class KeyIdentifier extends Encodable {
    private final Identifier identifier;

    public KeyIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyIdentifier && identifier.equals(((KeyIdentifier) o).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new ASN1ObjectIdentifier(identifier.getId());
    }
}
