/* Written from its callers (builder/EntryGroup, builder/RequestBuilder): a DER class by its shrunk name, over this package's DER values. */
package util.h.xy.df;

import java.nio.charset.StandardCharsets;

/** An attribute's value in a name: a UTF8String. */
public class g0_2 extends Asn1Primitive {
    private final String value;

    public g0_2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    int tag() {
        return 0x0C;
    }

    @Override
    byte[] contents() {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
