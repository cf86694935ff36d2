/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package recipient;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

import keyinfo.AlgorithmHolder;
import util.bytes3.ByteArrayContent;
import util.bytes3.Encodable;
import util.bytes3.Identifier;

/** An encrypted value: SEQUENCE { its type, the algorithm, the encrypted octets }. */
public class EncryptedValue extends Encodable {
    private final Identifier type;
    private final AlgorithmHolder algorithm;
    private final ByteArrayContent content;

    public EncryptedValue(Identifier type, AlgorithmHolder algorithm, ByteArrayContent content) {
        this.type = type;
        this.algorithm = algorithm;
        this.content = content;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DERSequence(new org.bouncycastle.asn1.ASN1Encodable[] {
                new ASN1ObjectIdentifier(type.getId()), algorithm, content});
    }
}
