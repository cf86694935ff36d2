/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

import util.bytes.encoding.StreamReader;
import util.bytes3.Encodable;

/** Reads one ASN.1 value from its encoding. */
public final class Primitive {
    private Primitive() {
    }

    public static Encodable fromByteArray(byte[] encoded) {
        try {
            return StreamReader.toItem(ASN1Primitive.fromByteArray(encoded));
        } catch (IOException e) {
            throw new IllegalArgumentException("not an ASN.1 encoding", e);
        }
    }
}
