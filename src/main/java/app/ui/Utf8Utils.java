package app.ui;

import java.nio.charset.StandardCharsets;

/**
 * Reads bytes (e.g. a response body) as UTF-8 text; null stays null.
 */
public final class Utf8Utils {
    private Utf8Utils() {
    }

    public static String decode(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
