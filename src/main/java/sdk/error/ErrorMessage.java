/*
 * Holds a message's title, description, optional details array and MessageSeverity, all set in the
 * constructor, with details copied in. The constructor and each getter pass two strings from
 * decodeString, which takes encoded input and a length, to SecureLogger.logDebug before returning.
 * The getters also rewrite two static counters shared by all instances. In getTitle, getDetails
 * and getDescription, the parity of the new counter picks which length expressions are used, so
 * the lengths depend on earlier getter calls on any ErrorMessage.
 */
package sdk.error;

import android.graphics.ImageFormat;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import decoding.CharDecodeState;
import util.h.xy.logging.SecureLogger;

public class ErrorMessage {

    /**
     * Each getter derives one of these counters from the other modulo 128, starting from 0 and 1.
     */
    private static int seqIndex;
    private static int seqSeed = 1;
    /**
     * Four key values set once in the static block and mixed into every decode round; changing any
     * of them changes every string this class decodes.
     */
    private static char keyPartE;
    private static char keyPartF;
    private static char keyPartG;
    private static char keyPartH;
    /**
     * Stays null when the constructor receives null details.
     */
    private String[] details = null;
    private final String description;
    private final MessageSeverity severity;
    private final String title;

    static {
        keyPartE = (char) 10030;
        keyPartF = (char) 59311;
        keyPartG = (char) 5067;
        keyPartH = (char) 3993;
    }

    public ErrorMessage(String title, String description, String[] details, MessageSeverity severity) {
        // For a touch slop below 256 the first length is 4. Thread priorities from -20 to 19 keep
        // the sum under 64, so the second length is 5.
        SecureLogger.logDebug(decodeString("", (ViewConfiguration.getTouchSlop() >> 8) + 4).intern(), decodeString("", 5 - (Process.getThreadPriority(0) + 20 >> 6)).intern());
        this.title = title;
        this.description = description;
        if (details != null) {
            // Shallow copy: later writes to the caller's array do not reach this object, while the
            // immutable String elements are shared.
            this.details = (String[]) details.clone();
        }
        this.severity = severity;
    }

    // Decodes an obfuscated string pairwise and cuts the result to the given length.
    private static String decodeString(String encoded, int length) {
        // Null input leaves chars null and fails at chars.length. Input length must be even, since
        // each step reads chars[index + 1].
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // CharDecodeState.index is a static counter also used by PaymentSession's decoder, so the
        // whole loop must run under this lock.
        synchronized (CharDecodeState.lock) {
            char[] result = new char[chars.length];
            CharDecodeState.index = 0;
            char[] pair = new char[2];
            while (CharDecodeState.index < chars.length) {
                pair[0] = chars[CharDecodeState.index];
                pair[1] = chars[CharDecodeState.index + 1];
                // Each pair goes through 16 rounds: the second char is reduced by a mix of the
                // first, the round sum and two keys, then the first by a mix of the new second and
                // the other two keys. The sum starts at 58224 and falls by 40503 per round.
                // Arithmetic is in int, and the cast to char wraps each result to 16 bits.
                int sum = 58224;
                for (int x = 0; x < 16; x++) {
                    pair[1] = (char) (pair[1] - ((pair[0] + sum) ^ ((pair[0] << 4) + keyPartG) ^ ((pair[0] >>> 5) + keyPartH)));
                    pair[0] = (char) (pair[0] - ((pair[1] + sum) ^ ((pair[1] << 4) + keyPartE) ^ ((pair[1] >>> 5) + keyPartF)));
                    sum -= 40503;
                }
                result[CharDecodeState.index] = pair[0];
                result[CharDecodeState.index + 1] = pair[1];
                CharDecodeState.index += 2;
            }
            // length must not exceed the decoded array, or the String constructor throws
            // IndexOutOfBoundsException; a shorter length drops trailing chars.
            return new String(result, 0, length);
        }
    }

    public String getTitle() {
        int i = seqIndex + 9;
        seqSeed = i % 128;
        String s;
        int i2;
        // Even i takes the first branch. From the initial seqIndex 0, i is 9 and seqSeed becomes
        // 9, so the else branch runs. It gives a first length of 4 for any positive global action
        // key timeout and a second length of 7 for a jump tap timeout below 65536.
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            s = decodeString("", 5 << (globalActionKeyTimeout < 1 ? -1 : globalActionKeyTimeout == 1 ? 0 : 1)).intern();
            i2 = (ViewConfiguration.getJumpTapTimeout() << 8) * 111;
        } else {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            s = decodeString("", 5 - (globalActionKeyTimeout < 0 ? -1 : globalActionKeyTimeout == 0 ? 0 : 1)).intern();
            i2 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 7;
        }
        SecureLogger.logDebug(s, decodeString("", i2).intern());
        return this.title;
    }

    public String[] getDetails() {
        int i = seqSeed + 51;
        seqIndex = i % 128;
        String s;
        int i2;
        // Even i takes the first branch. From the initial seqSeed 1, i is 52, so the first length
        // is 4 for any scroll bar size below 256. The byte cast keeps only the low 8 bits of the
        // meta state mask.
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            s = decodeString("", (ViewConfiguration.getScrollBarSize() >> 8) + 4).intern();
            i2 = (byte) KeyEvent.getModifierMetaStateMask() + 8;
        } else {
            s = decodeString("", 3 << ViewConfiguration.getScrollBarSize() + 122).intern();
            i2 = (byte) KeyEvent.getModifierMetaStateMask() * 23;
        }
        SecureLogger.logDebug(s, decodeString("", i2).intern());
        String[] strArr = this.details;
        // seqSeed is unchanged in this method, so seqIndex ends at (seqSeed + 107) % 128,
        // overwriting the value set above; for example, 108 from the initial 1.
        int i3 = seqSeed + 107;
        seqIndex = i3 % 128;
        boolean z = i3 % 2 != 0;
        return strArr;
    }

    public MessageSeverity getSeverity() {
        int i = seqSeed + 51;
        seqIndex = i % 128;
        int i2 = i % 2;
        SecureLogger.logDebug(decodeString("", TextUtils.indexOf("", "", 0, 0) + 4).intern(), decodeString("", TextUtils.getOffsetAfter("", 0) + 7).intern());
        MessageSeverity messageSeverity = this.severity;
        // seqSeed is now derived from the seqIndex just written. From the initial seqSeed 1,
        // seqIndex is 52 and seqSeed becomes 147 % 128 = 19.
        int i3 = seqIndex + 95;
        seqSeed = i3 % 128;
        boolean z = i3 % 2 != 0;
        return messageSeverity;
    }

    public String getDescription() {
        int i = seqSeed + 55;
        seqIndex = i % 128;
        String s;
        int i2;
        // The 15/49 pair only encodes parity, so even i takes the first branch. From the initial
        // seqSeed 1, i is 56 and seqIndex becomes 56.
        if ((i % 2 != 0 ? 15 : 49) != 15) {
            s = decodeString("", 4 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
            i2 = ImageFormat.getBitsPerPixel(0) + 8;
        } else {
            s = decodeString("", 4 % (ViewConfiguration.getDoubleTapTimeout() / 50)).intern();
            i2 = 84 << ImageFormat.getBitsPerPixel(0);
        }
        SecureLogger.logDebug(s, decodeString("", i2).intern());
        return this.description;
    }
}
