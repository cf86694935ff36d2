/*
 * Named configuration implementing d_2. setName and setHandler store a name and a j_2 handler and
 * return this for chaining, while b() and a() return the stored values. Each of the four methods
 * first logs a tag and a message decoded from the shared char table.
 */
package util.enrollment.data;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.mfs.fenlafen.mobilegateway.d_2;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.j_2;

import sync.CounterLock;
import util.h.xy.logging.SecureLogger;

public final class RequestConfig implements d_2 {
    /**
     * Multiplied by each character's index in decode; the char cast keeps only the low 16 bits.
     */
    private static long mask = -1852398112641171198L;
    // Counters driving the opaque branch checks.
    private static int state;
    private static int step = 1;
    /**
     * Holds 48 entries. Every tag reads entries 0 to 3, and the messages read disjoint slices
     * starting at 4, 16, 28 and 38.
     */
    private static char[] encoded = {'\u84b7', '\uc5a9', '\u06b6', '\u47ae', 'D', '\u414f', '\u8243', '\uc345', '\u0444',
            '\u454f', '\u8622', '\uc749', '\u0854', '\u4951', '\u8a5d', '\ucb52', '\u52ce', '\u13c5', '\ud0c9',
            '\u91cf', '\u56ce', '\u17c5', '\ud4a8', '\u95d7', '\u5ade', '\u1bdb', '\ud8d7', '\u99d8', 'D', '\u414f',
            '\u8243', '\uc345', '\u0444', '\u454f', '\u8622', '\uc749', '\u0853', '\u4941', 'D', '\u414f', '\u8243',
            '\uc345', '\u0444', '\u454f', '\u8622', '\uc75d', '\u0853', '\u4941'};
    private String name;
    private j_2 handler;

    // Decodes a string of the given length from the encoded table, starting at offset.
    private static String decode(int length, int offset, char key) {
        // The loop index is the static CounterLock.counter rather than a local, so decodes running
        // at the same time without this lock would overwrite each other's index.
        synchronized (CounterLock.lock) {
            char[] chars = new char[length];
            // Reset on each call. A length of 0 yields an empty string, and offset + length past
            // 48 throws ArrayIndexOutOfBoundsException.
            CounterLock.counter = 0;
            while (true) {
                int index = CounterLock.counter;
                if (index >= length) {
                    return new String(chars);
                }
                chars[index] = (char) (int) (encoded[offset + index] ^ index * mask ^ key);
                index++;
                CounterLock.counter = index;
            }
        }
    }

    @Override
    public final j_2 a() {
        int next = step + 39;
        state = next % 128;
        int parity = next % 2;
        // '0' has no mirror, so getMirror returns it unchanged and the length is 48 - 44 = 4.
        int tagLength = AndroidCharacter.getMirror('0') - 44;
        int indexOf = TextUtils.indexOf("", "", 0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        SecureLogger.logDebug(decode(tagLength, indexOf,
                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 34042)).intern(),
                decode(10 - Color.blue(0), 28 - (ViewConfiguration.getEdgeSlop() >> 16),
                (char) ExpandableListView.getPackedPositionType(0L)).intern());
        j_2 handler = this.handler;
        int after = state + 57;
        step = after % 128;
        int afterParity = after % 2;
        return handler;
    }

    @Override
    public final String b() {
        int next = state + 3;
        step = next % 128;
        int parity = next % 2;
        // (thread priority + 20) >> 6 is 0 for priorities from -20 to 19, giving a 4-entry tag at
        // 0. The message is 12 entries at offset 4, because getBitsPerPixel returns -1 for format
        // 0.
        SecureLogger.logDebug(decode(4 - (android.os.Process.getThreadPriority(0) + 20 >> 6), View.combineMeasuredStates(0, 0),
                (char) (34042 - TextUtils.lastIndexOf("", '0', 0, 0))).intern(),
                decode(TextUtils.indexOf("", "", 0, 0) + 12, ImageFormat.getBitsPerPixel(0) + 5,
                (char) TextUtils.indexOf("", "")).intern());
        String name = this.name;
        int after = state + 41;
        step = after % 128;
        int afterParity = after % 2;
        return name;
    }

    public final RequestConfig setHandler(j_2 handler) {
        int next = RequestConfig.state + 41;
        step = next % 128;
        int parity = next % 2;
        int tagLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 4;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        String tag = decode(tagLength, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                (char) (34043 - (KeyEvent.getMaxKeyCode() >> 16))).intern();
        // No '0' exists in the empty string, so lastIndexOf returns -1; the message is 10 entries
        // from 39 - 1 = 38 once uptime is positive.
        int messageLength = TextUtils.lastIndexOf("", '0', 0) + 11;
        long uptimeMillis = SystemClock.uptimeMillis();
        long uptimeMillisAgain = SystemClock.uptimeMillis();
        SecureLogger.logDebug(tag,
                decode(messageLength, 39 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                (char) (1 - (uptimeMillisAgain < 0L ? -1 : uptimeMillisAgain == 0L ? 0 : 1))).intern());
        this.handler = handler;
        int after = step + 79;
        RequestConfig.state = after % 128;
        // From the initial state 0 and step 1, step becomes 41 and after becomes 120, which is
        // even, so this is returned; an odd sum throws NullPointerException.
        if (after % 2 == 0) {
            return this;
        }
        throw null;
    }

    public final RequestConfig setName(String name) {
        int next = state + 79;
        step = next % 128;
        int parity = next % 2;
        // Color.red(0) is 0, so the tag is 4 entries at offset 0 and the message is 12 entries at
        // offset 16.
        int tagLength = Color.red(0) + 4;
        long uptimeMillis = SystemClock.uptimeMillis();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        SecureLogger.logDebug(decode(tagLength, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1,
                (char) (34044 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).intern(),
                decode(Color.red(0) + 12, 16 - View.resolveSizeAndState(0, 0, 0),
                (char) (21130 - KeyEvent.getDeadChar(0, 0))).intern());
        this.name = name;
        int after = step + 101;
        state = after % 128;
        int afterParity = after % 2;
        return this;
    }
}
