/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package keyinfo;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/** A public key's SubjectPublicKeyInfo: {@link #getKeyData()} is its key bits. */
public final class PublicKeyInfo {
    private final SubjectPublicKeyInfo info;

    private PublicKeyInfo(SubjectPublicKeyInfo info) {
        this.info = info;
    }

    public static PublicKeyInfo getInstance(Object obj) {
        return new PublicKeyInfo(SubjectPublicKeyInfo.getInstance(obj));
    }

    public ASN1BitString getKeyData() {
        return info.getPublicKeyData();
    }
}
