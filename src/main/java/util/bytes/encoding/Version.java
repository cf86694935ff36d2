/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.encoding;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

import util.bytes3.Encodable;

/** An INTEGER (a version number or a code). */
public class Version extends Encodable implements Extension {
    private final BigInteger value;

    public Version(long value) {
        this(BigInteger.valueOf(value));
    }

    public Version(BigInteger value) {
        this.value = value;
    }

    public BigInteger getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new ASN1Integer(value);
    }
}
