package util.security.internal.nonce;

import org.bouncycastle.asn1.DERSet;

/**
 * Written from its caller (util.crypto2.CryptoUtil): the attributes of a signing request, made with no arguments,
 * so an empty SET (no file names an attribute).
 */
public class Nonce extends DERSet {
    public Nonce() {
        super();
    }
}
