/* Written from its callers (builder/EntryGroup, builder/RequestBuilder): a DER class by its shrunk name, over this package's DER values. */
package util.h.xy.df;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** A DER SET of one element, or of the given elements. */
public class d_2 extends p0_2 {
    public d_2(Asn1Encodable element) {
        super(Collections.singletonList(element));
    }

    public d_2(Asn1Encodable[] elements) {
        super(new ArrayList<>(Arrays.asList(elements)));
    }
}
