/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes3;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERUTF8String;

import util.bytes.encoding.Extension;

/** A character string. */
public class NamedSource extends Encodable implements Extension {
    private final String value;

    public NamedSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DERUTF8String(value);
    }
}
