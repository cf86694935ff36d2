/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package ticket;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

import keyinfo.AlgorithmHolder;
import keys.KeyIdentifier;
import util.bytes.encoding.Payload;
import util.bytes3.ByteArrayContent;
import util.bytes3.Identifier;

/**
 * The server's encrypted session value, read as the client's recipient.EncryptedValue is written:
 * SEQUENCE { key identifier, algorithm, encrypted octets }.
 */
public final class SessionTicket {
    private final KeyIdentifier keyId;
    private final AlgorithmHolder algorithm;
    private final Payload content;

    private SessionTicket(KeyIdentifier keyId, AlgorithmHolder algorithm, Payload content) {
        this.keyId = keyId;
        this.algorithm = algorithm;
        this.content = content;
    }

    public static SessionTicket getInstance(Object obj) {
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
        return new SessionTicket(
                new KeyIdentifier(new Identifier(ASN1ObjectIdentifier.getInstance(sequence.getObjectAt(0)).getId())),
                AlgorithmHolder.getInstance(sequence.getObjectAt(1)),
                new ByteArrayContent(ASN1OctetString.getInstance(sequence.getObjectAt(2)).getOctets()));
    }

    public KeyIdentifier getKeyId() {
        return keyId;
    }

    public AlgorithmHolder getAlgorithm() {
        return algorithm;
    }

    public Payload getContent() {
        return content;
    }
}
