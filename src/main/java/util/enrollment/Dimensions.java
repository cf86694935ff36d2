/*
 * Holds a height and width pair behind the e_2 interface. The getters write a debug log entry
 * before returning the stored value, and the setters assign the field before their parity check.
 * Log tag and message text come from decode, a keyed character mixer that keeps its loop index and
 * scratch value in static MixCipher fields, so it runs under MixCipher.lock. Every method also
 * steps the static counter or toggle field modulo 128, and the parity of that step selects its
 * branch.
 */
package util.enrollment;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.e_2;

import cipher.MixCipher;
import util.h.xy.logging.SecureLogger;

public final class Dimensions implements e_2 {

    /**
     * XORed into every output character of decode, together with cipherSalt and cipherSeed.
     */
    private static long cipherKey;
    private static int cipherSalt;
    private static char cipherSeed = '\u2d1b';
    /**
     * Shared step values: a method adds a constant to one field and stores the sum modulo 128,
     * e.g. getHeight from the start state computes 1 + 99 = 100 and stores 100 in counter.
     */
    private static int counter = 0;
    private static int toggle = 1;
    private int height;
    private int width;

    // Decodes an obfuscated string constant.
    private static String decode(char seed, String keyText, int shift, String input, String stateText) {
        // A null stateText, input or keyText leaves its array null, and the clone or length read
        // below then throws NullPointerException.
        char[] state = stateText != null ? stateText.toCharArray() : null;
        char[] data = input != null ? input.toCharArray() : null;
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        // The lock is needed because the loop index and the current mixed value live in static
        // MixCipher fields shared by every caller.
        synchronized (MixCipher.lock) {
            char[] low = keyChars.clone();
            char[] high = state.clone();
            low[0] = (char) (seed ^ low[0]);
            high[2] += (char) shift;
            int length = data.length;
            char[] result = new char[length];
            MixCipher.index = 0;
            while (true) {
                int index = MixCipher.index;
                if (index >= length) {
                    return new String(result);
                }
                // Slots rotate through four positions: index 0 reads high[2] and writes slot 3,
                // index 1 reads high[3] and writes slot 0.
                int prev = (index + 2) % 4;
                int next = (index + 3) % 4;
                char mixed = MixCipher.current = (char) ((low[index % 4] * 32718 + high[prev]) % 65535);
                // The carry must be computed before low[next] is overwritten on the next line,
                // because it reads the old low[next].
                high[next] = (char) ((low[next] * 32718 + high[prev]) / 65535);
                low[next] = mixed;
                int pos = MixCipher.index;
                result[pos] = (char) (int) (data[pos] ^ low[next] ^ cipherKey ^ cipherSalt ^ cipherSeed);
                MixCipher.index = pos + 1;
            }
        }
    }

    @Override
    public final int getHeight() {
        int i = toggle + 99;
        counter = i % 128;
        int j = i % 2;
        String tag = decode((char) (63514 - Color.argb(0, 0, 0, 0)), "",
                TextUtils.lastIndexOf("", '0', 0, 0) + 1, "", "").intern();
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The message seed is 1 minus the comparison of threadTime with -1: 2 when below -1, 1
        // when equal, 0 otherwise.
        SecureLogger.logDebug(tag,
                decode((char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                "", 1960456908 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                "", "").intern());
        int height = this.height;
        int k = toggle + 25;
        counter = k % 128;
        int m = k % 2;
        return height;
    }

    @Override
    public final int getWidth() {
        int i = counter + 75;
        toggle = i % 128;
        int j = i % 2;
        // The seed adds the thread id shifted right by 22 to 63514, and is narrowed to a char.
        char seed = (char) ((android.os.Process.myTid() >> 22) + 63514);
        long threadTime = SystemClock.currentThreadTimeMillis();
        String tag = decode(seed, "",
                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1,
                "", "").intern();
        char messageSeed = (char) TextUtils.getOffsetBefore("", 0);
        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        SecureLogger.logDebug(tag,
                decode(messageSeed, "",
                1585583435 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1),
                "", "").intern());
        int width = this.width;
        int k = counter + 71;
        toggle = k % 128;
        int m = k % 2;
        return width;
    }

    public final void setHeight(int height) {
        int current = counter;
        int i = current + 27;
        toggle = i % 128;
        int j = i % 2;
        // The height is stored before the parity check, so the field changes whichever branch
        // follows; toggle is written twice from the same counter, and only (counter + 97) mod 128
        // remains.
        this.height = height;
        int k = current + 97;
        toggle = k % 128;
        if ((k % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setWidth(int width) {
        int i = toggle + 77;
        counter = i % 128;
        // marker is 92 when toggle + 77 is even, and only that value leads to the plain return.
        int marker = i % 2 != 0 ? 62 : 92;
        this.width = width;
        if (marker == 92) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
