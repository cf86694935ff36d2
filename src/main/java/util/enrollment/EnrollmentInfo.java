/*
 * Holds three strings that the setters store and the y_2 getters a(), b() and c() return: title
 * goes with setCachedValueA, message with setCachedValueB and hint with setCachedValueC. Each
 * getter first builds a tag and a text with xorDecode and passes them to SecureLogger.logDebug
 * before it returns its field. Every method also moves two static step counters, gu_bgu and
 * gu_15s, modulo 128. In the getters, the parity of the step chooses which branch builds the log
 * arguments.
 */
package util.enrollment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.y_2;

import cipher.KeyedCharCipher;
import util.h.xy.logging.SecureLogger;

/**
 * Internal to the component.
 * Holds three string values; each getter writes a debug log entry before returning its value.
 */
public final class EnrollmentInfo implements y_2 {

    private String message;
    private String title;
    private String hint;

    /**
     * Fixed key that is passed to KeyedCharCipher.prepare and also mixed into each decoded
     * character.
     */
    private static long decodeKey;
    /**
     * These counters are shared by all instances and methods. Each call takes a step from one
     * counter and stores step % 128 in the other. gu_15s starts at 1 from the static block.
     */
    private static int gu_bgu;
    private static int gu_15s;

    static {
        decodeKey = -5674447097382875830L;
        gu_15s = 1;
    }

    /**
     * Decodes x while holding KeyedCharCipher.lock. The first four chars of the prepared buffer
     * act as a rotating key. Each later char is XORed with key char index % 4 and with offset
     * times decodeKey, and the four key chars are dropped from the result. prepare must return at
     * least four chars.
     */
    private static String xorDecode(
            final String x,
            final int n) {
        char[] a = null;
        if(x != null) {
            a = x.toCharArray();
        }
        synchronized (KeyedCharCipher.lock) {
            char[] b = KeyedCharCipher.prepare(decodeKey, a, n);
            // The loop index and offset are shared static fields, so the whole loop has to stay
            // inside the synchronized block.
            for (KeyedCharCipher.index = 4; KeyedCharCipher.index < b.length; KeyedCharCipher.index++) {
                KeyedCharCipher.offset = KeyedCharCipher.index - 4;
                b[KeyedCharCipher.index] = (char) (b[KeyedCharCipher.index]
                ^ b[KeyedCharCipher.index % 4]
                ^ (KeyedCharCipher.offset * decodeKey));
            }
            return new String(b, 4, b.length - 4);
        }
    }

    @Override
    public final String a(){
        // Example: with gu_bgu at 0, step is 23 and gu_15s becomes 23, so the odd branch runs.
        // Both branches log and then return title.
        int step = gu_bgu + 23;
        gu_15s = step % 128;
        String tag;
        String text;
        if(step % 2 == 0) {
            tag = xorDecode("", Color.alpha(1)).intern();
            text = xorDecode("", -1 << ExpandableListView.getPackedPositionChild(1L));
        } else {
            tag = xorDecode("", Color.alpha(0)).intern();
            text = xorDecode("", -1 - ExpandableListView.getPackedPositionChild(0L));
        }
        SecureLogger.logDebug(tag, text.intern());

        String strTmp = this.title;
        int next = gu_bgu + 103;
        gu_15s = next % 128;
        return strTmp;
    }

    @Override
    public final String b(){
        // Reads gu_15s and writes gu_bgu, the reverse of a(), so calls to the getters feed each
        // other's counters.
        int step = gu_15s + 23;
        gu_bgu = step % 128;
        String tag;
        String text;
        if(step % 2 == 0) {
            tag = xorDecode("", TextUtils.getCapsMode("", 0, 0)).intern();
            text = xorDecode("", -1 - TextUtils.indexOf("", '0', 0));
        } else {
            tag = xorDecode("", TextUtils.getCapsMode("", 0, 0)).intern();
            text = xorDecode("", -1 >> TextUtils.indexOf("", ';', 1));
        }
        SecureLogger.logDebug(tag, text.intern());
        return this.message;
    }

    @Override
    public final String c(){
        int step = gu_bgu + 119;
        gu_15s = step % 128;
        String tag;
        int seed;
        if(step % 2 == 0) {
            tag = xorDecode("", KeyEvent.keyCodeFromString("")).intern();
            seed = ViewConfiguration.getWindowTouchSlop() * 121;
        } else {
            tag = xorDecode("", KeyEvent.keyCodeFromString("")).intern();
            seed = ViewConfiguration.getWindowTouchSlop() >> 8;
        }
        SecureLogger.logDebug(tag, xorDecode("", seed).intern());
        return this.hint;
    }

    /**
     * Sets the value returned by {@link #c()}.
     *
     * @param strTmp The String value.
     */
    public final void setCachedValueC(final String strTmp){
        // Both writes to gu_bgu start from the same read of gu_15s, so only (gu_15s + 45) % 128
        // remains. For example, gu_15s at 1 leaves gu_bgu at 46.
        int current = gu_15s;
        int step = current + 9;
        gu_bgu = step % 128;
        this.hint = strTmp;
        int next = current + 45;
        gu_bgu = next % 128;
    }

    /**
     * Sets the value returned by {@link #a()}.
     * Throws a NullPointerException after storing the value when the step counter is odd.
     *
     * @param strTmp The String value.
     */
    public final void setCachedValueA(final String strTmp){
        // Example: gu_15s at 1 gives step 102 and gu_bgu 102. The step is even, so title is stored
        // and gu_15s becomes (102 + 17) % 128 = 119.
        int step = gu_15s + 101;
        int next = step % 128;
        gu_bgu = next;
        boolean even = step % 2 == 0;
        this.title = strTmp;
        if(even) {
            next += 17;
            gu_15s = next % 128;
            return;
        }
        throw null;
    }

    /**
     * Sets the value returned by {@link #b()}.
     *
     * @param strTmp The String value.
     */
    public final void setCachedValueB(final String strTmp){
        // Example: gu_bgu at 0 sets gu_15s to 103, and then gu_bgu becomes (103 + 123) % 128 = 98.
        int step = gu_bgu + 103;
        int next = step % 128;
        gu_15s = next;
        this.message = strTmp;
        next += 123;
        gu_bgu = next % 128;
    }

}
