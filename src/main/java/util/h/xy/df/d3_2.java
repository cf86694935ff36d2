/* Written from its callers (crypto/payload/SealedPayload, SealedRecord): a DER class by its shrunk name, over this package's DER values. */
package util.h.xy.df;

/** A DER OCTET STRING. */
public class d3_2 extends m0_2 {
    public d3_2(byte[] bytes) {
        super(bytes);
    }
}
