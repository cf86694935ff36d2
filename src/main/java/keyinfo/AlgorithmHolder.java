/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package keyinfo;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

import util.bytes3.Encodable;
import util.bytes3.Identifier;

/** An algorithm identifier: SEQUENCE { OBJECT IDENTIFIER } (no parameters). */
public class AlgorithmHolder extends Encodable {
    private final Identifier algorithm;

    public AlgorithmHolder(Identifier algorithm) {
        this.algorithm = algorithm;
    }

    /** The algorithm identifier the object encodes. */
    public static AlgorithmHolder getInstance(Object obj) {
        if (obj instanceof AlgorithmHolder) {
            return (AlgorithmHolder) obj;
        }
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
        return new AlgorithmHolder(new Identifier(ASN1ObjectIdentifier.getInstance(sequence.getObjectAt(0)).getId()));
    }

    /** Whether this is the given algorithm. */
    public boolean matches(Identifier other) {
        return algorithm.equals(other);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DERSequence(new ASN1ObjectIdentifier(algorithm.getId()));
    }
}
