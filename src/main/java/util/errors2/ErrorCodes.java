/*
 * Two-way lookup over a StringTable: getMessage maps a code to its text, while getCode scans every
 * entry for an equal message and returns 999 when none matches.
 */
package util.errors2;

import java.util.Map;

public final class ErrorCodes {

    public static String getMessage (int errCode) {
        return new StringTable().get(errCode);
    }

    public static int getCode (String message) {
        for (Map.Entry<Integer, String> next : new StringTable().entrySet()) {
            if (message.equals(next.getValue())) return next.getKey();
        }
        return 999;
    }
}
