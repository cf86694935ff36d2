/*
 * Hands one ApiResult from a producer thread to waiting consumer threads. awaitValue blocks on a
 * private monitor until setValue stores a non-null result, then returns it. Both methods
 * synchronize on the same lock object, so the field write and the wait check see the same value.
 * Each awaitValue call first logs a debug pair built by a static helper from a character table
 * that the static initializer fills before TAG is set.
 */
package util.future;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cipher.CounterLock;

import api.ApiResult;
import result.CharMixer;

import util.h.xy.logging.SecureLogger;

public class BlockingHolder<T> implements CharMixer<T> {
    private static char[] xorTable;
    private static long xorKey;
    private static final String TAG;

    private ApiResult<T> value;
    private Object lock = new Object();

    static {
        initTable();
        TAG = BlockingHolder.class.getName();
    }

    // decodes an obfuscated string from the table
    private static String decode(final int _decodeLength, final int _decodeStart, final char _seedChar) {
        synchronized (CounterLock.lock) {
            char[] chars = new char[_decodeLength];
            for (CounterLock.counter = 0; CounterLock.counter < _decodeLength; CounterLock.counter++) {
                int index = CounterLock.counter;
                chars[index] = (char) (xorTable[_decodeStart + index] ^ index * xorKey ^ _seedChar);
            }
            return new String(chars);
        }
    }

    @Override
    public ApiResult<T> awaitValue() {
        SecureLogger.logDebug(decode(Color.green(0) + 4, ViewConfiguration.getMinimumFlingVelocity() >> 16,
                (char) ExpandableListView.getPackedPositionGroup(0L)).intern(),
                decode(6 - TextUtils.indexOf("", "", 0), -16777212 - Color.rgb(0, 0, 0),
                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 40768)).intern());

        try {
            synchronized (lock) {
                // The loop goes back to waiting after a spurious wakeup, or after setValue(null).
                while (this.value == null) {
                    this.lock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.getMessage();
        }
        // If interrupted, the wait ends and the current value, possibly still null, is returned.
        return this.value;
    }

    public void setValue(ApiResult<T> value) {
        synchronized (this.lock) {
            // The store and notifyAll run under the same lock, so every waiting awaitValue caller
            // wakes and sees the new value.
            this.value = value;
            this.lock.notifyAll();
        }
    }

    static void initTable() {
        xorKey = -2443073457417504971L;
        xorTable = new char[]{};
    }
}
