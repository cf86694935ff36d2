package util.h.xy.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset text is turned into bytes with ({@code util.h.xy.signature.ModeChecker}): UTF-8.
 */
public final class CharsetHolder {

    public static final Charset charset = StandardCharsets.UTF_8;

    private CharsetHolder() {
    }
}
