/*
 * Runs a stop sequence on the owner's result object and hands that object to a ResultSink. run
 * calls prepare, start and finish on getResult(owner) in that order, each after ensureReady. It
 * then logs two strings built by decodeLiteral and delivers the same result through sink.deliver.
 * decodeLiteral matches the routine in ResultCallbackTask, with this class's own offsetBase,
 * lengthBias, valueBase and tables.
 */
package util.enrollment2;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import codec.DecodeState4;

import util.h.xy.logging.SecureLogger;

import listener.ResultSink;

final class StopSequenceTask implements Runnable {
    private static int offsetBase = -455367435;
    private static int lengthBias = 32;
    private static int valueBase =                        1576749061;
    private static byte[] byteTable = {

    };
    private static short[] shortTable;

    private static String decodeLiteral(short shortKey, int shortDeltaOffset, byte byteKey, int from, int value) {
        String decodedString;
        synchronized (DecodeState4.lock) {
            StringBuilder builder = new StringBuilder();
            // With lengthBias 32, a shortDeltaOffset of -33 makes the sum -1 and switches to
            // reading the length from the table; any other value gives length = shortDeltaOffset +
            // 32.
            boolean isShort = (shortDeltaOffset + lengthBias) == -1;
            int length = isShort
                    ? ((byteTable != null)
                    ? (byte) (byteTable[from + offsetBase] + lengthBias)
                    : (short) (shortTable[from + offsetBase] + lengthBias))
                    : (shortDeltaOffset + lengthBias);
            if (length > 0) {
                // For a length of 4 with isShort false, position starts at from + offsetBase + 2,
                // and the loop reads three entries downward to from + offsetBase.
                DecodeState4.position = from + length - 2 + offsetBase + (isShort ? 1 : 0);
                // The first character is value + valueBase truncated to 16 bits and is appended
                // before any table read, so a length of 1 needs no table entry.
                DecodeState4.previous = DecodeState4.current = (char) (value + valueBase);
                builder.append(DecodeState4.current);

                DecodeState4.count = 1;
                while (DecodeState4.count < length) {
                    if (byteTable != null) {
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
    final ResultSink sink;

    @Override
    public final void run() {
        int next = rotation + 73;
        state = next % 128;

        ISUserInfoCallback.ensureReady();
        ISUserInfoCallback.ensureReady();
        // getResult(owner) is fetched again for each call rather than cached, so each step acts on
        // whatever getResult returns at that moment.
        ISUserInfoCallback.getResult(owner).prepare();
        ISUserInfoCallback.ensureReady();
        ISUserInfoCallback.getResult(owner).start();
        ISUserInfoCallback.ensureReady();
        ISUserInfoCallback.getResult(owner).finish();

        float minVolume = AudioTrack.getMinVolume();
        float maxVolume = AudioTrack.getMaxVolume();
        SecureLogger.logDebug(decodeLiteral((short) (Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) - 90),

                -TextUtils.indexOf("", "", 0, 0) - 33,

                (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),

                -TextUtils.indexOf("", '0') + 455367434,
                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1576748986).intern(),

                decodeLiteral((short) (-16777215 - Color.rgb(0, 0, 0)),

                -MotionEvent.axisFromString("") - 34,

                (byte) ((Process.getThreadPriority(
                        Process.THREAD_PRIORITY_DEFAULT) + 20) >> 6),

                Process.getGidForName("") + 455367440,
                ExpandableListView.getPackedPositionGroup(0) - 1576748979).intern());

        // The sink receives the result after finish has been called on it.
        sink.deliver(ISUserInfoCallback.getResult(owner));

        next = rotation + 71;
        state = next % 128;
    }

    StopSequenceTask(ISUserInfoCallback owner, ResultSink sink) {
        this.owner = owner;
        this.sink = sink;
    }
}
