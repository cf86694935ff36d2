/*
 * Runnable that writes two decoded debug strings through SecureLogger, then passes the held
 * ErrorMessage to the manager's callback through onFailure with a null tag, skipping the report
 * when no callback is set. The decode helper keeps its index and length in static fields of
 * DecodeState2, so every decode holds that class's lock. The static counters are stepped modulo
 * 128 on entry and exit, and the parity of the entry step chooses which offset pair the log
 * strings are decoded with.
 */
package util.auth;

import android.view.KeyEvent;
import android.view.View;
import codec.DecodeState2;
import sdk.error.ErrorMessage;
import util.h.xy.logging.SecureLogger;

final class CallbackTask
        implements Runnable {

    /**
     * Subtracted from each looked-up table value to give the output char.
     */
    private static int charOffset = 154;
    private static int flowCounter;
    private static int flowState = 1;
    private static char[] table = {};
    /**
     * Checked first in decode: when set, the bytes argument is the source; otherwise useChars
     * chooses between the char text and the int codes.
     */
    private static boolean useBytes = true;
    private static boolean useChars = true;
    final AuthManager manager;
    final ErrorMessage error;

    CallbackTask(final AuthManager manager, final ErrorMessage error) {
        this.manager = manager;
        this.error = error;
    }

    // Reads the source backwards and maps each value through the lookup table
    private static String decode(String text, int offset, int[] codes, String bytesText) {
        try {
            byte[] bytes = bytesText != null ? bytesText.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            String result;
            synchronized (DecodeState2.lock) {
                char[] source = table;
                int base = charOffset;
                if (useBytes) {
                    char[] output = new char[DecodeState2.length = bytes.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int target = DecodeState2.index;
                        int last = DecodeState2.length - 1;
                        int current = DecodeState2.index;
                        // Output is filled front to back from the source read back to front: with
                        // length 3, index 0 reads element 2 and index 2 reads element 0. The bytes
                        // path adds the offset to the raw value before indexing the table, while
                        // the char and int paths subtract it.
                        output[target] = (char) (source[bytes[last - current] + offset] - base);
                        DecodeState2.index = current + 1;
                    }
                    return new String(output);
                }
                if (useChars) {
                    char[] output = new char[DecodeState2.length = chars.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int target = DecodeState2.index;
                        int last = DecodeState2.length - 1;
                        int current = DecodeState2.index;
                        output[target] = (char) (source[chars[last - current] - offset] - base);
                        DecodeState2.index = current + 1;
                    }
                    return new String(output);
                }
                char[] output = new char[DecodeState2.length = codes.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    int target = DecodeState2.index;
                    int last = DecodeState2.length - 1;
                    int current = DecodeState2.index;
                    output[target] = (char) (source[codes[last - current] - offset] - base);
                    DecodeState2.index = current + 1;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            // Sends any failure, including the checked encoding exception from getBytes, on
            // unchanged through rethrow, so decode needs no throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void run() {
        int step = flowCounter + 113;
        flowState = step % 128;
        // With flowCounter at its initial 0 the step is 113, which is odd, so branch becomes 13
        // and the second block runs.
        int branch = step % 2 == 0 ? 27 : 13;
        int present = 1;
        if (branch != 13) {
            SecureLogger.logDebug(decode(null, (byte) KeyEvent.getModifierMetaStateMask() + 25180, null,
                    "").intern(),
                    decode(null, 93 - View.getDefaultSize(0, 1), null,
                    "").intern());
            if (AuthManager.access$4900(this.manager) != null) {
                AuthManager.access$4900(this.manager).onFailure(null, this.error);
            }
        } else {
            SecureLogger.logDebug(decode(null, (byte) KeyEvent.getModifierMetaStateMask() + 128, null,
                    "").intern(),
                    decode(null, View.getDefaultSize(0, 0) + 127, null,
                    "").intern());
            // present is 1, so this is a plain null check on the callback before it is called.
            if ((AuthManager.access$4900(this.manager) == null ? 0 : present) != 0) {
                AuthManager.access$4900(this.manager).onFailure(null, this.error);
            }
        }
        int exitStep = flowCounter + 71;
        flowState = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
