/*
 * Holds an enrollment payload and a session key as byte arrays behind the x_2 interface. a() logs
 * a debug entry and then wraps the session key, with a name from EnrollmentUtils.resolveName, in a
 * new EnrollmentBlob returned as a w_2 request. b() logs and returns the payload read as UTF-8
 * text, or null when no payload is held. Both setters ignore a null array and store a fresh copy
 * of a non-null one. Log strings come from decode, which keeps its position in static
 * ChannelController fields and so runs under ChannelController.lock.
 */
package util.enrollment;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.w_2;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.x_2;

import cipher.ChannelController;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import util.h.xy.logging.SecureLogger;
import util.codec2.EnrollmentUtils;

public final class SecurePayload implements x_2 {

    /**
     * Multiplied by the position offset and XORed into each character past the first four in
     * decode.
     */
    private static long cipherKey = 5837951650557190511L;
    private static int counter = 0;
    private static int toggle = 1;
    /**
     * Stays null until setPayload receives a non-null array; b() returns null in that state.
     */
    private byte[] payload;
    private byte[] sessionKey;

    /**
     * Builds a new blob on each call from the session key held at that moment; if no non-null key
     * was ever set, setData receives null.
     */
    private w_2 createRequest() {
        EnrollmentBlob blob = new EnrollmentBlob();
        blob.setData(sessionKey);
        blob.setName(EnrollmentUtils.resolveName());
        int i = counter + 51;
        toggle = i % 128;
        int j = i % 2;
        return blob;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String text, int seed) {
        char[] chars = text != null ? text.toCharArray() : null;
        synchronized (ChannelController.lock) {
            // prepare returns the working buffer; its first four chars serve as a repeating key
            // and only chars from index 4 on are returned.
            char[] buffer = ChannelController.prepare(cipherKey, chars, seed);
            ChannelController.index = 4;
            while (true) {
                int index = ChannelController.index;
                if (index >= buffer.length) {
                    return new String(buffer, 4, buffer.length - 4);
                }
                index -= 4;
                ChannelController.offset = index;
                int pos = ChannelController.index;
                // Each char is XORed with buffer[pos % 4] and with (pos - 4) * cipherKey, e.g. pos
                // 5 uses buffer[1] and 1 * cipherKey; the first four chars are never changed, so
                // the key stays intact.
                buffer[pos] = (char) (int) (buffer[pos] ^ buffer[pos % 4] ^ ChannelController.offset * cipherKey);
                ChannelController.index++;
            }
        }
    }

    @Override
    public final w_2 a() {
        int i = counter + 69;
        toggle = i % 128;
        String tag;
        int seed;
        // Both branches decode the tag the same way; they differ only in how the message seed is
        // formed from getAbsoluteGravity.
        if ((i % 2 == 0 ? 32 : 90) != 90) {
            long threadTime = SystemClock.currentThreadTimeMillis();
            tag = decode("",
                    threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1).intern();
            seed = Gravity.getAbsoluteGravity(1, 0) * 1;
        } else {
            long threadTime = SystemClock.currentThreadTimeMillis();
            tag = decode("",
                    threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1).intern();
            seed = Gravity.getAbsoluteGravity(0, 0) + 1;
        }
        SecureLogger.logDebug(tag, decode("", seed).intern());
        w_2 request = createRequest();
        int j = counter + 23;
        toggle = j % 128;
        int k = j % 2;
        return request;
    }

    @Override
    public final String b() {
        int i = counter + 111;
        toggle = i % 128;
        String s;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            // An int shift by 72 uses only the low five bits of the count, so it is a shift by 8.
            SecureLogger.logDebug(decode("",
                    -TextUtils.lastIndexOf("", '#', 1, 0)).intern(),
                    decode("",
                    (ViewConfiguration.getEdgeSlop() >>> 72) + 1).intern());
            // A missing payload yields null rather than an empty string, after the same counter
            // step as the normal path.
            if (payload == null) {
                s = null;
                int j = toggle + 15;
                counter = j % 128;
                int k = j % 2;
                return s;
            }
        } else {
            SecureLogger.logDebug(decode("",
                    -TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
                    decode("",
                    (ViewConfiguration.getEdgeSlop() >> 16) + 1).intern());
            if (payload == null) {
                s = null;
                int j = toggle + 15;
                counter = j % 128;
                int k = j % 2;
                return s;
            }
        }
        // Bytes are read as UTF-8; malformed sequences become replacement characters instead of
        // raising an exception.
        s = new String(payload, StandardCharsets.UTF_8);
        int j = toggle + 15;
        counter = j % 128;
        int k = j % 2;
        return s;
    }

    public final void setPayload(byte[] bytes) {
        int i = toggle + 117;
        counter = i % 128;
        if ((i % 2 != 0 ? 0 : 1) == 1) {
            if (bytes != null) {
                // Arrays.copyOf keeps an independent array of the same length, so a zero-length
                // input is kept and b() then returns an empty string.
                payload = Arrays.copyOf(bytes, bytes.length);
                int j = counter + 85;
                toggle = j % 128;
                int k = j % 2;
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setSessionKey(byte[] bytes) {
        int i = counter + 23;
        int j = i % 128;
        toggle = j;
        // Both parity branches return early on a null array, leaving the previous session key in
        // place.
        if (i % 2 == 0) {
            if (bytes == null) {
                return;
            }
        } else if ((bytes != null ? 1 : 0) == 0) {
            return;
        }
        j += 93;
        counter = j % 128;
        if ((j % 2 != 0 ? 0 : 1) != 1) {
            System.arraycopy(bytes, 0, sessionKey = new byte[bytes.length], 1, bytes.length);
        } else {
            // Allocates a fresh array of the input length, assigns it to sessionKey and copies
            // every byte into it.
            System.arraycopy(bytes, 0, sessionKey = new byte[bytes.length], 0, bytes.length);
        }
    }

}
