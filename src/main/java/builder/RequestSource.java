package builder;

import util.h.xy.df.g0_2;
import util.h.xy.df.y0_2;

/** How a name's attributes are written: the value of an attribute given as text. */
public interface RequestSource {
    g0_2 parseValue(y0_2 type, String value);
}
