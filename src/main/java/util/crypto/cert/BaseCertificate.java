package util.crypto.cert;

import java.io.IOException;

import util.crypto.der.DerSequence;
import util.h.xy.df.Asn1Encodable;
import util.h.xy.df.Asn1Primitive;

/** A certificate's name: the SEQUENCE of its relative distinguished names, as read. */
public class BaseCertificate extends Asn1Encodable {
    private final DerSequence sequence;

    public BaseCertificate(DerSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return sequence;
    }

    /** The encoding in the named form; DER is the only one these values have. */
    public byte[] getEncoded(String encoding) throws IOException {
        return sequence.getEncoded();
    }
}
