/*
 * Holds a reference and a tag string behind the z_2 interface: a() returns the tag and b() returns
 * the reference, each after a debug log entry whose tag and text come from decode. decode XORs
 * each char with key times its index and with cipherKey, keeping the key and position in static
 * CharCipher fields under CharCipher.lock. The setters store the given strings without checks, and
 * every method steps counter, toggle or both modulo 128.
 */
package util.enrollment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.z_2;

import cipher.CharCipher;
import util.h.xy.logging.SecureLogger;

public final class SessionToken implements z_2 {

    private static long cipherKey = 8732258203247046003L;
    private static int counter = 0;
    private static int toggle = 1;
    private String reference;
    private String tag;

    public SessionToken() {
    }

    // Decodes an obfuscated string constant.
    private static String decode(String text, int key) {
        char[] chars = text != null ? text.toCharArray() : null;
        synchronized (CharCipher.lock) {
            CharCipher.key = key;
            // Output has the input's length; a null text leaves chars null, and chars.length then
            // throws.
            char[] result = new char[chars.length];
            CharCipher.index = 0;
            while (true) {
                int index = CharCipher.index;
                if (index >= chars.length) {
                    return new String(result);
                }
                // Multiplication binds before XOR, so with key 54497 index 2 mixes in 108994,
                // while index 0 gets only cipherKey; the result is narrowed to a char.
                result[index] = (char) (int) (chars[index] ^ CharCipher.key * index ^ cipherKey);
                CharCipher.index++;
            }
        }
    }

    @Override
    public final String a() {
        int i = counter + 125;
        toggle = i % 128;
        int j = i % 2;
        // Color.alpha(0) is 0, so the tag key here is 54497.
        SecureLogger.logDebug(decode("", 54497 - Color.alpha(0)).intern(),
                decode("",
                62653 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
        String tag = this.tag;
        int k = toggle + 23;
        counter = k % 128;
        int m = k % 2;
        return tag;
    }

    @Override
    public final String b() {
        int i = toggle + 19;
        counter = i % 128;
        String s;
        int key;
        // getTrimmedLength("") is 0, so both branches use tag key 54497 (54497 + 0 and 54497 <<
        // 0); only the message key differs.
        if ((i % 2 != 0 ? 55 : 45) != 55) {
            s = decode("", TextUtils.getTrimmedLength("") + 54497).intern();
            key = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 53923;
        } else {
            s = decode("", 54497 << TextUtils.getTrimmedLength("")).intern();
            // An int shift by 36 is a shift by 4, since Java uses only the low five bits of the
            // count.
            key = (ViewConfiguration.getDoubleTapTimeout() >> 36) * 53923;
        }
        SecureLogger.logDebug(s, decode("", key).intern());
        // Returns directly, without the trailing counter step taken by a().
        return reference;
    }

    public final void setReference(String reference) {
        int i = counter + 37;
        toggle = i % 128;
        int marker = i % 2 == 0 ? 89 : 43;
        // The reference is stored before the parity check, so the field changes whichever branch
        // follows.
        this.reference = reference;
        if (marker != 89) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setTag(String tag) {
        int i = toggle + 7;
        int j = i % 128;
        counter = j;
        if (i % 2 != 0) {}
        // The tag is stored unconditionally; the steps around it only update counter and toggle.
        this.tag = tag;
        j += 5;
        toggle = j % 128;
        int k = j % 2;
    }
}
