/*
 * Reads every pending message from a ChannelIO and routes each one by exact byte equality. Ack,
 * nak and a marker rebuilt from charTable each go to their Log2 callback with transformed bytes.
 * Any other message goes to prefs together with its transformed form. decodeString builds the
 * marker from a slice of charTable and uses SharedState.index as its loop counter while holding
 * SharedState.lock. The static initializer fills charTable before any method runs.
 */
package util.channel.dispatch;

import shared.SharedState;
import util.bytes.ByteUtils;
import util.codec.chunk.Log2;
import util.h.xy.transport.ChannelException;
import util.h.xy.transport.ChannelIO;
import util.h.xy.mode.ProtocolConstants;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageRouter {

    private static final String TAG = MessageRouter.class.getSimpleName();

    static {
        initTable();
    }
    private static char[] charTable;


    public static void dispatch(ChannelIO channelIo, SecurePrefs prefs) throws ChannelException, SecurePrefsException {

        List<byte[]> incomingMessages = new ArrayList<byte[]>();

        try {
            incomingMessages = channelIo.readMessages();
        } catch (Exception e) {
            throw new ChannelException(e.getMessage());
        }

        incomingMessages.size();

        byte[] ack = ProtocolConstants.ack();
        byte[] nak = ProtocolConstants.nak();
        // The marker is rebuilt on every dispatch call, and getBytes uses the platform default
        // charset, so its bytes depend on that setting.
        byte[] marker = decodeString(true, new int[]{}, "").intern().getBytes();

        for (byte[] message :
                incomingMessages) {

            ByteUtils.check(message);

            // Ack is tested before nak, and nak before the marker, so a message equal to any of
            // the three never reaches prefs.
            if (ArrayUtils2.arraysEqual(message, ack)) {
                Log2.instance.onAck(channelIo.transform(ack));
            } else if (ArrayUtils2.arraysEqual(message, nak)) {
                Log2.instance.onNak(channelIo.transform(nak));
            } else if (ArrayUtils2.arraysEqual(message, marker)) {
                Log2.instance.onMarker(channelIo.transform(marker));
            } else {
                // A SecurePrefsException from store propagates out of the loop, so later messages
                // in the list are not processed.
                prefs.store(message, channelIo.transform(message));
            }
        }
    }

    // Rebuilds a string from a slice of charTable described by hs
    private static String decodeString(boolean rev, int[] hs, String ks) {
        int cLen;
        int step;
        int key;
        int answerOff;
        byte[] hash = null;
        if (ks != null)
            hash = ks.getBytes(StandardCharsets.ISO_8859_1);
        synchronized (SharedState.lock) {
            // hs holds offset, length, key and rotation step, in that order. Offset plus length
            // must lie within charTable, or arraycopy throws.
            answerOff = hs[0];
            cLen = hs[1];
            key = hs[2];
            step = hs[3];
            char[] src = charTable;
            char[] tmp = new char[cLen];
            System.arraycopy(src, answerOff, tmp, 0, cLen);
            if (hash != null) {
                char[] out = new char[cLen];
                SharedState.index = 0;
                char oldBase = 0;
                while (SharedState.index < cLen) {
                    // Each char becomes twice its input, plus the hash bit, minus the previous
                    // output. For example, inputs 3,5 with bits 1,0 give 7, then 10-7=3. hash
                    // needs at least cLen bytes.
                    if (hash[SharedState.index] == 1) {
                        out[SharedState.index] = (char)((tmp[SharedState.index] << 1) + 1 - oldBase);
                    } else {
                        out[SharedState.index] = (char)((tmp[SharedState.index] << 1) - oldBase);
                    }
                    oldBase = out[SharedState.index];
                    SharedState.index++;
                }
                tmp = out;
            }
            if (step > 0) {
                char[] out = new char[cLen];
                System.arraycopy(tmp, 0, out, 0, cLen);
                // Rotates left by step, so abcde with step 2 becomes cdeab. A step larger than
                // cLen makes arraycopy throw.
                System.arraycopy(out, 0, tmp, cLen - step, step);
                System.arraycopy(out, step, tmp, 0, cLen - step);
            }
            if (rev) {
                char[] out = new char[cLen];
                SharedState.index = 0;
                while (SharedState.index < cLen) {
                    out[SharedState.index] = tmp[cLen - SharedState.index - 1];
                    SharedState.index++;
                }
                tmp = out;
            }
            if (key > 0) {
                SharedState.index = 0;
                while (SharedState.index < cLen) {
                    tmp[SharedState.index] = (char)(tmp[SharedState.index] - hs[2]);
                    SharedState.index++;
                }
            }
            return new String(tmp);
        }
    }

    /**
     * Called from the static initializer. The field declaration that follows has no initializer,
     * so the table assigned here is kept.
     */
    static void initTable() {
        charTable = new char[]{};
    }
}
