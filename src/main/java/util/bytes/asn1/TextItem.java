/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERUTF8String;

import util.bytes3.Encodable;

/** A UTF8String. */
public class TextItem extends Encodable {
    private final String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DERUTF8String(text);
    }
}
