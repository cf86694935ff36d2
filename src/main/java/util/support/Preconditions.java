/*
 * Argument checks for byte arrays and strings: requireBytes and requireString throw
 * IllegalArgumentException carrying the caller's message when the input is null or has length
 * zero, while isEmpty and isBlank report that same condition as a boolean. Every method also steps
 * the shared static counters guard and flag modulo 128 and throws a NullPointerException when the
 * stepped value has a particular parity, so the outcome depends on the order of earlier calls.
 */
package util.support;

public final class Preconditions {
    // Call counters; a value out of step makes a check throw.
    private static int guard;
    private static int flag = 1;

    public static void requireBytes(byte[] data, String errorMsg) {
        int entry = guard + 61;
        int latch = entry % 128;
        flag = latch;
        // An even entry value ends the call here, before the array is looked at.
        if (entry % 2 == 0) {
            throw null;
        }
        // A zero-length array fails exactly like null.
        if (data == null || data.length <= 0) {
            throw new IllegalArgumentException(errorMsg);
        }
        int exit = latch + 77;
        guard = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
    }

    public static void requireString(String text, String errorMsg) {
        int last = guard;
        int entry = last + 29;
        flag = entry % 128;
        if (text != null) {
            int check = last + 61;
            flag = check % 128;
            if (check % 2 == 0) {
                text.length();
                throw null;
            }
            // An empty string drops through to the same exception as null.
            if (text.length() > 0) {
                flag = (guard + 21) % 128;
                return;
            }
        }
        throw new IllegalArgumentException(errorMsg);
    }

    public static boolean isEmpty(byte[] data) {
        int last = flag;
        int entry = last + 91;
        guard = entry % 128;
        if (entry % 2 != 0) {
            throw null;
        }
        // Reports true for null or zero length, the same condition that requireBytes rejects.
        if (data != null) {
            int check = last + 117;
            int mark = check % 128;
            guard = mark;
            if (data.length > 0) {
                flag = (mark + 87) % 128;
                return false;
            }
        }
        flag = (guard + 89) % 128;
        return true;
    }

    public static boolean isBlank(String text) {
        int entry = flag + 107;
        guard = entry % 128;
        if (entry % 2 != 0) {
            throw null;
        }
        // Only null or zero length counts as blank; a string such as " " has length 1 and returns
        // false.
        if (text == null || text.length() <= 0) {
            guard = (flag + 61) % 128;
            return true;
        }
        guard = (flag + 57) % 128;
        return false;
    }
}
