/* Written from its caller (builder/RequestBuilder): the default name style by its shrunk name. */
package util.h.xy.ds;

import builder.RequestSource;
import util.h.xy.df.g0_2;
import util.h.xy.df.y0_2;

/** The default style: every attribute's text is written as a UTF8String. */
public final class c_2 implements RequestSource {
    public static final RequestSource X = new c_2();

    private c_2() {
    }

    @Override
    public g0_2 parseValue(y0_2 type, String value) {
        return new g0_2(value);
    }
}
