/*
 * Delivers a successful outcome. run logs two strings built by decodeLiteral through SecureLogger,
 * then calls the ConfigData callback's onSuccess with OperationResult.SUCCESS and the owner's
 * payload from getPayload. decodeLiteral builds each string as a running sum, starting from value
 * + valueBase and adding one table-derived delta for each further character.
 */
package util.enrollment2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import codec.DecodeState4;

import util.h.xy.logging.SecureLogger;

import listener.ConfigData;

import sdk.error.OperationResult;

final class ResultCallbackTask implements Runnable {
    private static int offsetBase = 2018272539;
    private static int lengthBias = 61;
    private static int valueBase = -1890359391;
    private static byte[] byteTable = {

    };
    private static short[] shortTable;

    private static String decodeLiteral(short shortKey, int shortDeltaOffset, byte byteKey, int from, int value) {
        String decodedString;
        // DecodeState4 fields are shared statics, which is why the whole build runs under
        // DecodeState4.lock.
        synchronized (DecodeState4.lock) {
            StringBuilder builder = new StringBuilder();
            // When shortDeltaOffset + lengthBias is -1, the length is read from the table at from
            // + offsetBase. Otherwise that sum is the length itself, so with lengthBias 61 a
            // shortDeltaOffset of 3 gives 64 characters without a table lookup.
            boolean isShort = (shortDeltaOffset + lengthBias) == -1;
            int length = isShort
                    ? ((byteTable != null) ? (byte) (byteTable[from + offsetBase] + lengthBias)
                    : (short) (shortTable[from + offsetBase] + lengthBias))
                    : (shortDeltaOffset + lengthBias);
            // A length of zero or less produces an empty string without touching either table.
            if (length > 0) {
                // Deltas are read backwards from this position. When the length came from the
                // table, the extra 1 shifts the window past the length entry, so the deltas come
                // from the entries that follow it.
                DecodeState4.position = from + length - 2 + offsetBase + (isShort ? 1 : 0);
                DecodeState4.previous = DecodeState4.current = (char) (value + valueBase);
                builder.append(DecodeState4.current);
                DecodeState4.count = 1;
                while (DecodeState4.count < length) {
                    if (byteTable != null) {
                        // The delta is (entry + shortKey) ^ byteKey cast to byte, so each step
                        // moves the character by -128 to 127; shortTable is used only when
                        // byteTable is null.
                        DecodeState4.current = (char) (DecodeState4.previous + (byte) ((byteTable[DecodeState4.position--] + shortKey) ^ byteKey));
                    } else {
                        DecodeState4.current = (char) (DecodeState4.previous + (short) ((shortTable[DecodeState4.position--] + shortKey) ^ byteKey));
                    }
                    builder.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.count++;
                }
            }
            decodedString = builder.toString();
        }
        return decodedString;
    }
private static int rotation =1;
private static int state;
    final ISUserInfoCallback owner;
    final ConfigData callback;

    @Override
    public final void run() {
        int next = state + 77;
        rotation = next % 128;

        SecureLogger.logDebug(decodeLiteral((short) (ImageFormat.getBitsPerPixel(0) + 1),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) - 62,
                (byte) Color.red(0),
                -2018272539 - Color.red(0),
                1890359467 -
                        ((Process.getThreadPriority(Process.THREAD_PRIORITY_DEFAULT) + 20) >> 6)).intern(),

                decodeLiteral((short) KeyEvent.getDeadChar(0, 0),

                TextUtils.indexOf("", "") - 62,

                (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),

                TextUtils.getOffsetBefore("", 0) - 2018272535,
                1890359473 -
                        KeyEvent.keyCodeFromString("")).intern());

        callback.onSuccess(OperationResult.SUCCESS, ISUserInfoCallback.getPayload(owner));

        next = state + 31;
        rotation = next % 128;
    }

    ResultCallbackTask(ISUserInfoCallback owner, ConfigData callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
