/*
 * Stores an enrollment name and byte payload behind the g_2 accessors, and getSize returns a fixed
 * e_2 handler. The getters b, a and getSize each log a pair of strings built by decode before
 * returning their value. Every accessor also advances the static counters iteration and flag
 * modulo 128, so their values depend on the order of calls across all instances.
 */
package util.enrollment;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.e_2;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.g_2;

import decoding.DecodeState2;

import java.util.Arrays;

import util.h.xy.logging.SecureLogger;

public final class EnrollmentRequest implements g_2 {

    private static int iteration = 0x01;
    private static int flag;
    private static int mask = 0x112;
    private static char[] table = new char[]{};
    private static boolean useBytes = true;
    private static boolean useChars = true;
    private String name;
    private byte[] data1;
    /**
     * Created once per object; getSize returns this same instance on every call.
     */
    private final e_2 handler = new Dimensions();

    /** Decodes a string by reverse lookup in the character table. */
    private static String decode(String arr, int offset, int[] codes, String cipher) {
        try {
            byte[] cipherBytes = cipher == null ? null : cipher.getBytes("");
            char[] strToChars = arr == null ? null : arr.toCharArray();
            // The loop index and length are static fields of DecodeState2, so holding this lock
            // keeps other code that takes the same lock from moving them mid-walk.
            synchronized (DecodeState2.lock) {
                char[] lookup = table;
                int mask = EnrollmentRequest.mask;
                // The byte path is tried first, then the char path, then the int codes. Each path
                // walks its input backwards, so for length 3, output 0 takes input 2 and output 2
                // takes input 0.
                if (useBytes) {
                    char[] decodedChars = new char[DecodeState2.length = cipherBytes.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int idx = DecodeState2.index;
                        // Byte values are shifted up by offset to index the table, while the other
                        // two paths shift down; every entry read then has mask (274) subtracted.
                        decodedChars[idx] = (char) (lookup[cipherBytes[DecodeState2.length - 1 - DecodeState2.index] + offset] - mask);
                        DecodeState2.index++;
                    }
                    return new String(decodedChars);
                }
                if (useChars) {
                    char[] decodedChars = new char[DecodeState2.length = strToChars.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int idx = DecodeState2.index;
                        decodedChars[idx] = (char) (lookup[strToChars[DecodeState2.length - 1 - DecodeState2.index] - offset] - mask);
                        DecodeState2.index++;
                    }
                    return new String(decodedChars);
                }
                char[] decodedChars = new char[DecodeState2.length = codes.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    int idx = DecodeState2.index;
                    decodedChars[idx] = (char) (lookup[codes[DecodeState2.length - 1 - DecodeState2.index] - offset] - mask);
                    DecodeState2.index++;
                }
                return new String(decodedChars);
            }
        } catch (Throwable t) {
            // Any failure, including a null input for the chosen path, reaches the caller as the
            // original Throwable.
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without a throws clause. The
     * RuntimeException return type only lets callers write throw, because the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

    @Override
    public final byte[] b() {
        // With iteration at its initial 1, next is 64, so flag becomes 64. Iteration later becomes
        // 165 mod 128, which is 37.
        int next = iteration + 0x3f;
        flag = next % 128;
        int parity = next % 2;
        SecureLogger.logDebug(
             decode(null, View.MeasureSpec.getSize(0) + 127, null, "").intern(),
             decode(null, View.getDefaultSize(0, 0) + 127, null, "").intern());
        byte[] result = data1;
        // Returning a copy keeps callers from changing the stored payload. If setData was never
        // called, data1 is null and this line throws.
        byte[] copy = Arrays.copyOf(result, result.length);
        int next2 = flag + 0x65;
        iteration = next2 % 128;
        int parity2 = next2 % 2;
        return copy;
    }

    @Override
    public final com.welrotec.mfs.fenlafen.mobilegateway.enrollment.e_2 getSize() {
        int next = iteration + 0x53;
        flag = next % 128;
        String message1;
        int start;
        if (next % 2 != 0) {
            message1 = decode(null, 107 << ExpandableListView.getPackedPositionChild(1L), null, "").intern();
            long elapsed = SystemClock.elapsedRealtimeNanos();
            // The ternary gives the sign of the elapsed time, so a positive reading makes start
            // 29098 here and 127 in the other branch.
            start = 29098 / (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
        } else {
            message1 = decode(null, 126 - ExpandableListView.getPackedPositionChild(0L), null, "").intern();
            long elapsed = SystemClock.elapsedRealtimeNanos();
            start = 128 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
        }
        SecureLogger.logDebug(message1, decode(null, start, null, "").intern());
        return handler;
    }

    public final void setName(String name) {
        int next = iteration + 0x19;
        int reduced = flag = next % 128;
        int parity = next % 2;
        this.name = name;
        int next2 = reduced + 0x31;
        iteration = next2 % 128;
        int parity2 = next2 % 2;
    }

    @Override
    public final String a() {
        int next = iteration + 0x51;
        flag = next % 128;
        int parity = next % 2;
        SecureLogger.logDebug(
             decode(null, TextUtils.getCapsMode("", 0, 0) + 127, null, "").intern(),
             decode(null, Color.red(0) + 127, null, "").intern());
        String result = name;
        int next2 = iteration + 0x75;
        flag = next2 % 128;
        int parity2 = next2 % 2;
        return result;
    }

    public final void setData(byte[] arr) {
        int next = iteration + 0x4b;
        flag = next % 128;
        if (next % 2 == 0) {
            // Both parities store a fresh copy, so later changes to the caller's array do not
            // reach this object; a null array throws here.
            data1 = Arrays.copyOf(arr, arr.length);
            return;
        }
        data1 = Arrays.copyOf(arr, arr.length);
    }
}
