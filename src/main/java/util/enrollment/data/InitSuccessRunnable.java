/*
 * Logs a debug message and then delivers the owner's stored result to the owner's callback through
 * onSuccess. Both log strings come from an XOR decoder over a static char table. Their lengths,
 * offsets and keys are computed from platform calls. The decoder keeps its loop counter in
 * CounterLock's static index, so it runs under CounterLock.lock.
 */
package util.enrollment.data;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Process;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import cc.CounterLock;
import util.h.xy.logging.SecureLogger;

final class InitSuccessRunnable implements Runnable {
    /**
     * Multiplier for the position-dependent part of the key: the key for each char changes by this
     * value times its index.
     */
    private static long xorKey = -3635201574592041150L;
    private static int counterA;
    private static int counterB = 1;
    private static char[] encoded = {};

    final RequestCallback owner;

    // Decodes a string from the embedded table by XOR with a position-dependent key.
    private static String decode(int length, int offset, char key) {
        synchronized (CounterLock.lock) {
            char[] cArr = new char[length];
            CounterLock.index = 0;
            while (CounterLock.index < length) {
                // Char k is table[offset + k] XOR (k * xorKey) XOR key, cut to 16 bits; for k = 0
                // only the key char applies.
                cArr[CounterLock.index] = (char) (((long) encoded[offset + CounterLock.index]) ^ (((long) CounterLock.index) * xorKey) ^ ((long) key));
                CounterLock.index++;
            }
            return new String(cArr);
        }
    }

    InitSuccessRunnable(RequestCallback requestCallback) {
        this.owner = requestCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = counterB + 87;
        counterA = i % 128;
        boolean z = i % 2 != 0;
        float maxVolume = AudioTrack.getMaxVolume();
        // The length is 3 plus the sign of the maximum volume, so it is 4 for any positive value.
        int length = (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 3;
        // The offset is -1 minus the gid that getGidForName returns for the empty name.
        int gidForName = -1 - Process.getGidForName("");
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // For the message, the length is 17 plus the bits per pixel of format 0, and the key is
        // TextUtils.indexOf of the empty string, which is 0.
        SecureLogger.logDebug(decode(length, gidForName, (char) ((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 4935)).intern(), decode(ImageFormat.getBitsPerPixel(0) + 17, 52 - AndroidCharacter.getMirror('0'), (char) TextUtils.indexOf("", "", 0)).intern());
        // Callback and result come from the RequestCallback given to the constructor.
        this.owner.callback.onSuccess(this.owner.result);
        int i3 = counterA + 17;
        counterB = i3 % 128;
        boolean z2 = i3 % 2 == 0;
    }
}
