/*
 * Holds an AuthState, an AuthenticationMethod and a session id, set only in the constructor. The
 * constructor and each accessor pass two strings from decodeString to SecureLogger.logDebug, then
 * return the field. The decoding routine matches ErrorMessage's but uses its own four keys and the
 * same CharDecodeState lock and index. Static counters callCounter and callIndex are rewritten on
 * each accessor call, and in getAuthState the counter's parity picks the first decode length. The
 * nested AuthState enum pairs each state with a numeric code and a label.
 */
package sdk.error;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;
import decoding.CharDecodeState;
import util.auth.session.AuthMethodLabels;
import util.h.xy.logging.SecureLogger;

public class PaymentSession {

    /**
     * Shared across instances. getSession and getAuthState write callIndex from callCounter, while
     * getSessionId writes callCounter from callIndex.
     */
    private static int callCounter;
    private static int callIndex = 1;
    /**
     * Key values set once in the static block and used in every decode round; changing any of them
     * changes every string this class decodes.
     */
    private static char keyPartD;
    private static char keyPartE;
    private static char keyPartF;
    private static char keyPartG;
    private AuthState authState;
    private AuthenticationMethod session = null;
    private String sessionId = null;

    static {
        callCounter = 0;
        keyPartD = (char) 2505;
        keyPartE = (char) 23786;
        keyPartF = (char) 60446;
        keyPartG = (char) 49014;
    }

    public PaymentSession(AuthState state, AuthenticationMethod authMethod, String id) {
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign expression is 0 and the first length is 4. The
        // second length is 4 for any minimum fling velocity below 65536.
        SecureLogger.logDebug(decodeString("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 4).intern(), decodeString("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4).intern());
        this.authState = state;
        this.session = authMethod;
        this.sessionId = id;
    }

    // Decodes an obfuscated string pairwise and cuts the result to the given length.
    private static String decodeString(String encoded, int length) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // This lock is shared with ErrorMessage's decoder, and both write CharDecodeState.index,
        // so both must keep taking it.
        synchronized (CharDecodeState.lock) {
            char[] result = new char[chars.length];
            CharDecodeState.index = 0;
            char[] pair = new char[2];
            while (CharDecodeState.index < chars.length) {
                pair[0] = chars[CharDecodeState.index];
                pair[1] = chars[CharDecodeState.index + 1];
                int sum = 58224;
                // Sixteen rounds per pair with the sum starting at 58224 and falling by 40503. The
                // char casts wrap each step to 16 bits.
                for (int x = 0; x < 16; x++) {
                    pair[1] = (char) (pair[1] - ((pair[0] + sum) ^ ((pair[0] << 4) + keyPartF) ^ ((pair[0] >>> 5) + keyPartG)));
                    pair[0] = (char) (pair[0] - ((pair[1] + sum) ^ ((pair[1] << 4) + keyPartD) ^ ((pair[1] >>> 5) + keyPartE)));
                    sum -= 40503;
                }
                result[CharDecodeState.index] = pair[0];
                result[CharDecodeState.index + 1] = pair[1];
                CharDecodeState.index += 2;
            }
            // length must not exceed the decoded array, or the String constructor throws
            // IndexOutOfBoundsException.
            return new String(result, 0, length);
        }
    }

    public AuthenticationMethod getSession() {
        // From the initial callCounter 0, callIndex becomes 113 here and then 51 below. The
        // lengths are 4 and 5 while the scroll delay is below 65536 and the scroll bar size below
        // 256.
        int i = callCounter + 113;
        callIndex = i % 128;
        boolean z = i % 2 != 0;
        SecureLogger.logDebug(decodeString("", 4 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), decodeString("", (ViewConfiguration.getScrollBarSize() >> 8) + 5).intern());
        AuthenticationMethod authenticationMethod = this.session;
        int i2 = callCounter + 51;
        callIndex = i2 % 128;
        boolean z2 = i2 % 2 != 0;
        return authenticationMethod;
    }

    public AuthState getAuthState() {
        int i = callCounter + 55;
        callIndex = i % 128;
        // Color.red reads bits 16 to 23, so Color.red(0) is 0. Even i then gives length 2 and odd
        // i gives 4; from callCounter 0, i is 55 and the length is 4.
        SecureLogger.logDebug(decodeString("", (i % 2 == 0 ? 0 : 87) != 87 ? 2 << Color.red(0) : Color.red(0) + 4).intern(), decodeString("", 5 - TextUtils.getOffsetBefore("", 0)).intern());
        AuthState authState = this.authState;
        int i2 = callCounter + 91;
        callIndex = i2 % 128;
        boolean z = i2 % 2 != 0;
        return authState;
    }

    public String getSessionId() {
        // This reverses the other accessors' direction. After getSession from the initial state
        // leaves callIndex at 51, callCounter becomes 84 here and then 150 % 128 = 22.
        int i = callIndex + 33;
        callCounter = i % 128;
        boolean z = i % 2 != 0;
        SecureLogger.logDebug(decodeString("", 4 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), decodeString("", 5 - ((byte) KeyEvent.getModifierMetaStateMask())).intern());
        String str = this.sessionId;
        int i2 = callIndex + 99;
        callCounter = i2 % 128;
        boolean z2 = i2 % 2 != 0;
        return str;
    }

    /**
     * Two states, each with a code returned by getCode (170 or 187) and a label that toString
     * returns instead of the constant name.
     */
    public enum AuthState {

        AUTH_NEEDED(170, AuthMethodLabels.AUTH_NEEDED_LABEL),
        AUTH_NOT_NEEDED(187, AuthMethodLabels.AUTH_NOT_NEEDED_LABEL);

        private int code;
        private String label;

        private AuthState(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public final int getCode() {
            return this.code;
        }

        @Override
        public final String toString() {
            return this.label;
        }
    }
}
