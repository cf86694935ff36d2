/* Written from its callers (builder/EntryGroup, builder/RequestBuilder, crypto/payload/*): a DER class by its shrunk name, over this package's DER values. */
package util.h.xy.df;

/** An ASN.1 object: {@link #b()} gives its primitive form. */
public abstract class d2 extends Asn1Encodable {
    public abstract Asn1Primitive b();

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return b();
    }
}
