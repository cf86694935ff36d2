/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package keyinfo;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

import util.bytes3.Encodable;

/** A key's identifier (the digest of its key bits), as an OCTET STRING. */
public class KeyIdentifier extends Encodable {
    private final byte[] keyId;

    public KeyIdentifier(byte[] keyId) {
        this.keyId = keyId.clone();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DEROctetString(keyId);
    }
}
