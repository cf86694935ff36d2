package util.security.crypto3;

import java.io.UnsupportedEncodingException;

import util.crypto3.ReflectionWhitelist;

/**
 * Turns a whitelist of classes and methods into the bytes that {@code MessageCipher} hands to its native check.
 */
public final class CmsEncryptor {

    private CmsEncryptor() {
    }

    /** The whitelist's entries, one a line, as UTF-8. */
    public static byte[] collect(ReflectionWhitelist<?> whitelist) throws UnsupportedEncodingException {
        StringBuilder lines = new StringBuilder();
        for (Object entry : whitelist) {
            lines.append(entry).append('\n');
        }
        return lines.toString().getBytes("UTF-8");
    }
}
