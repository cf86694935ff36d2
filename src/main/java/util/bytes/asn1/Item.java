/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;

/** An ASN.1 value of the key envelope, with its encoding. */
public interface Item extends ASN1Encodable {
    byte[] getEncoded() throws IOException;

    byte[] getEncoded(String encoding) throws IOException;
}
