/*
 * Checked exception whose two constructors pass the message to SecureLogger.logError, with an
 * interned label built by decode, besides the normal Exception setup. decode copies a slice of the
 * static table and, in a fixed order, derives it through key bytes, rotates it left, optionally
 * reverses it and subtracts a constant from every char. All of this runs while holding
 * SharedState.lock, since each loop counts with the shared static SharedState.index. Anything
 * thrown inside decode is rethrown unchanged through sneakyThrow.
 */
package app.error2;

import common.SharedState;
import util.h.xy.logging.SecureLogger;

public class StringDecodeException extends Exception {

    /**
     * Fixed so that serialized instances stay readable as long as the class shape is kept.
     */
    private static final long serialVersionUID = -9087769067438085424L;

    private static char[] table = {};

    public StringDecodeException(String message) {
        super(message);
        SecureLogger.logError(decode("", false, new int[] {}).intern(), message);
    }

    public StringDecodeException(String message, Throwable cause) {
        super(message, cause);
        SecureLogger.logError(decode("", false, new int[] {}).intern(), message);
    }

    /**
     * Decodes a slice of the table; intArrStrEnc holds offset, length,
     * subtracted value and rotation.
     */
    private static String decode(String sourceKey, boolean reverse, int[] intArrStrEnc) {
        // Any Throwable from charset lookup, array copies or indexing reaches the catch below.
        try {
            byte[] keyBytes = sourceKey != null ? sourceKey.getBytes("") : null;
            // The lock is held for the whole decode because the loops keep their counter in shared
            // static state.
            synchronized (SharedState.lock) {
                final int order[] = intArrStrEnc;
                final int offset = order[0];
                final int length = order[1];
                final int dc = order[2];
                final int shift = order[3];

                final char[] pwd = table;
                char[] arrtable = new char[length];
                // Requires offset >= 0 and offset + length <= table.length, otherwise arraycopy
                // throws.
                System.arraycopy(pwd, offset, arrtable, 0, length);

                // Each char is derived from the table char, the key byte and the previous result.
                if (keyBytes != null) {
                    char[] key = new char[length];
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        // keyBytes must be at least length long; a byte of 1 adds one more.
                        // Example: at index 0, table char 10 with byte 1 gives 21; at index 1,
                        // table char 10 with byte 0 gives 20 - 21, which wraps to 65535.
                        if (keyBytes[SharedState.index] == 1) {
                            key[SharedState.index] =
                                    (char) ((arrtable[SharedState.index] << 1) + 1 - (SharedState.index == 0 ? 0 : key[SharedState.index - 1]));
                        } else {
                            key[SharedState.index] =
                                    (char) ((arrtable[SharedState.index] << 1) - (SharedState.index == 0 ? 0 : key[SharedState.index - 1]));
                        }
                        SharedState.index++;
                    }
                    arrtable = key;
                }
                // Rotates left by shift, which must not exceed length; for length 5 and shift 2,
                // abcde becomes cdeab.
                if (shift > 0) {
                    char[] sh = new char[length];
                    System.arraycopy(arrtable, 0, sh, 0, length);
                    System.arraycopy(sh, 0, arrtable, length - shift, shift);
                    System.arraycopy(sh, shift, arrtable, 0, length - shift);
                }
                if (reverse) {
                    char[] re = new char[length];
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        re[SharedState.index] = arrtable[length - SharedState.index - 1];
                        SharedState.index++;
                    }
                    arrtable = re;
                }
                // A dc of zero or less skips this step; otherwise dc is taken from every char.
                if (dc > 0) {
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        arrtable[SharedState.index] -= intArrStrEnc[2];
                        SharedState.index++;
                    }
                }
                return new String(arrtable);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable leave decode without a throws clause, and the
     * RuntimeException return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
