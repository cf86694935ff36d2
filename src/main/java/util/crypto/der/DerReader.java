package util.crypto.der;

import java.io.IOException;

import util.h.xy.df.Asn1Primitive;

/** Reads the DER value of a byte array (the tree's DER values in util.h.xy.df). */
public class DerReader {
    private final byte[] data;

    public DerReader(byte[] data) {
        this.data = data;
    }

    public Asn1Primitive readObject() throws IOException {
        try {
            return Asn1Primitive.fromByteArray(data);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
