/*
 * Holds the id, type, value and active flag of one enrollment entry behind the l_2 interface. Each
 * of the three string getters first builds a tag and a message with the private char decoder and
 * passes them to SecureLogger.logDebug, then returns the stored field, so each of those reads also
 * issues a debug log call. The decoder works through the static fields of CipherState while
 * holding its lock. Every method also advances two static counters, kept below 128, that all
 * instances share.
 */
package util.enrollment;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cipher.CipherState;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.l_2;

import util.h.xy.logging.SecureLogger;

public final class EnrollmentData implements l_2 {
    private static int sequenceA = 0;
    private static int sequenceB = 1;
    /**
     * Subtracted from each decoded char after the call's offset is added, so the net shift is the
     * offset minus 143; an offset of 221 moves each char by 78.
     */
    private static int cipherKey = 143;
    private boolean active;
    private String id;
    private String type;
    private String value;

    // shifts every char by the offset, then optionally rotates and reverses the result
    private static String decode(int length, int offset, int rotation, String encoded, boolean reverse) {
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // CipherState.index, current and shift are static and shared by every caller, so the lock
        // keeps concurrent decodes from overwriting each other's positions.
        synchronized (CipherState.lock) {
            char[] result = new char[length];
            CipherState.index = 0;
            while (true) {
                int index = CipherState.index;
                if (index >= length) {
                    break;
                }
                CipherState.current = source[index];
                // Char arithmetic wraps at 16 bits, so adding the offset and then subtracting
                // cipherKey wraps around instead of failing.
                result[CipherState.index] = (char) (CipherState.current + offset);
                int position = CipherState.index;
                result[position] -= cipherKey;
                CipherState.index = position + 1;
            }
            if (rotation > 0) {
                CipherState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int shift = CipherState.shift;
                // Together the two copies rotate left by rotation places: with length 4 and
                // rotation 1, chars abcd become bcda; a rotation larger than length makes
                // arraycopy throw.
                System.arraycopy(copy, 0, result, length - shift, shift);
                int shiftAgain = CipherState.shift;
                System.arraycopy(copy, shiftAgain, result, 0, length - shiftAgain);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (true) {
                    int index = CipherState.index;
                    if (index >= length) {
                        break;
                    }
                    // Mirrors the array so the first char becomes the last, after any rotation has
                    // been applied.
                    reversed[index] = result[length - index - 1];
                    index++;
                    CipherState.index = index;
                }
                result = reversed;
            }
            return new String(result);
        }
    }

    @Override
    public final String getId() {
        int next = sequenceA + 5;
        sequenceB = next % 128;
        int parity = next % 2;
        // The decode arguments mix in platform calls; the tag offset is 222 minus the sign of the
        // elapsed CPU time, so a positive CPU time gives 221.
        int tagLength = 4 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        String tag = decode(tagLength, 222 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                1 - (ViewConfiguration.getTapTimeout() >> 16), "", true).intern();
        int messageLength = TextUtils.indexOf("", "") + 8;
        int messageOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 213;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        SecureLogger.logDebug(tag,
                decode(messageLength, messageOffset,
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2,
                        "", false).intern());
        String str = this.id;
        int step = sequenceB + 77;
        sequenceA = step % 128;
        int stepParity = step % 2;
        return str;
    }

    @Override
    public final String getType() {
        int next = sequenceB + 3;
        sequenceA = next % 128;
        int parity = next % 2;
        // View.combineMeasuredStates(0, 0) ORs two zero states and gives 0, so the tag offset is
        // 221, the same value getId uses when CPU time is positive.
        String tag = decode((ViewConfiguration.getJumpTapTimeout() >> 16) + 4, View.combineMeasuredStates(0, 0) + 221,
                1 - View.resolveSizeAndState(0, 0, 0), "", true).intern();
        int messageLength = 8 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so the message offset is 214.
        int messageOffset = Color.argb(0, 0, 0, 0) + 214;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        SecureLogger.logDebug(tag,
                decode(messageLength, messageOffset,
                        zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1,
                        "", false).intern());
        String str = this.type;
        int step = sequenceA + 9;
        sequenceB = step % 128;
        int stepParity = step % 2;
        return str;
    }

    @Override
    public final String getValue() {
        int next = sequenceA + 91;
        sequenceB = next % 128;
        int parity = next % 2;
        String tag = decode(4 - KeyEvent.getDeadChar(0, 0), 221 - View.MeasureSpec.makeMeasureSpec(0, 0),
                -TextUtils.lastIndexOf("", '0', 0), "", true).intern();
        int messageLength = View.resolveSizeAndState(0, 0, 0) + 8;
        float length = PointF.length(0.0F, 0.0F);
        long threadTime = SystemClock.currentThreadTimeMillis();
        // PointF.length(0, 0) is 0, so the sign term adds nothing to 214, and the rotation is 9
        // minus the sign of the thread time compared with -1.
        SecureLogger.logDebug(tag,
                decode(messageLength, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 214,
                        9 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                        "", false).intern());
        String str = this.value;
        int step = sequenceA + 55;
        sequenceB = step % 128;
        int stepParity = step % 2;
        return str;
    }

    @Override
    public final boolean a() {
        int counter = sequenceA;
        int next = counter + 79;
        sequenceB = next % 128;
        if (next % 2 == 0) {
        }
        boolean z = this.active;
        counter += 89;
        sequenceB = counter % 128;
        int parity = counter % 2;
        return z;
    }

    /**
     * Stores the id that getId returns, with no copy or check.
     */
    public final void setId(String id) {
        int next = sequenceA + 103;
        int counter = sequenceB = next % 128;
        int parity = next % 2;
        this.id = id;
        int step = counter + 13;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setActive(boolean active) {
        int counter = sequenceA;
        int next = counter + 95;
        sequenceB = next % 128;
        int parity = next % 2;
        this.active = active;
        int step = counter + 49;
        sequenceB = step % 128;
        int stepParity = step % 2;
    }

    /**
     * Stores the type as given, null included.
     */
    public final void setType(String type) {
        int next = sequenceB + 13;
        sequenceA = next % 128;
        if (next % 2 != 0) {
        }
        this.type = type;
    }

    public final void setValue(String value) {
        int next = sequenceA + 43;
        sequenceB = next % 128;
        if (next % 2 == 0) {
        }
        this.value = value;
    }
}
