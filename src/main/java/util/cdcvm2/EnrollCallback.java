/*
 * Handles the card channel's reply to the enrollment request that EnrollListener2.onSuccess sends.
 * A successful result is stored in the listener's shared responses array, passed to the gateway
 * with the challenge source's value and the enrollment callback, and logged as a warning with the
 * formatted card id. A failure is mapped by CardChannel.mapError, logged as an error with its
 * code, message and card id, and reported to the handler with the result callback. Log tags and
 * message labels are built at run time by decode from the static table and base.
 */
package util.cdcvm2;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.x_2;
import com.galtador.welrotec.securelog.c_2;
import logging.LogUtil;
import util.adapter.ScratchState;
import util.cdcvm.CardChannel;
import util.payment.profile.WipeableBytes;

final class EnrollCallback extends CardChannel.ResponseHandler {
    /**
     * Character grid that decode looks up by row and column; base is its side length, and decode
     * reads both once inside the lock.
     */
    public static char[] table = {};
    private static int cursor;
    private static int step = 1;
    public static char base = 4;
    /**
     * Gives access to the state shared with EnrollListener2: the responses slots, gateway,
     * enrollment callback, card id, handler and result callback.
     */
    final EnrollListener2 listener;
    final x_2 challengeSource;

    private void saveResponse(WipeableBytes response) {
        // Keep a copy of the response bytes and hand them to the gateway
        listener.responses[0] = response.getBytes().clone();
        // responses[0] is the same array object that the creator of EnrollListener2 holds, so the
        // stored bytes are visible there as well as to the gateway.
        listener.gateway.j(challengeSource.a(), listener.responses[0], listener.enrollmentCallback);

        // Log with the card id
        Object[] tag = new Object[1];
        // View.resolveSize(0, 0) gives 0, and the signum of a positive elapsed time is 1, so this
        // asks for 6 characters at offset 57.
        decode((byte) (57 - View.resolveSize(0, 0)), "", Long.signum(SystemClock.elapsedRealtimeNanos()) + 5, tag);
        Object[] prefix = new Object[1];
        // TextUtils.getOffsetBefore("", 0) gives 0, so this asks for 9 characters at offset 70.
        decode((byte) (View.resolveSize(0, 0) + 70), "", TextUtils.getOffsetBefore("", 0) + 9, prefix);
        LogUtil.log(c_2.WARN, ((String) tag[0]).intern(), ((String) prefix[0]).intern() + LogUtil.formatId(listener.cardId));
        int i = step + 29;
        cursor = i % 128;
        int parity = i % 2;
    }

    // Decodes an obfuscated string into result[0]
    private static void decode(byte offset, String encoded, int length, Object[] result) {
        int evenLength;
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (ScratchState.lock) {
            char[] grid = table;
            char size = base;
            char[] output = new char[length];
            // With an odd length, the last character is only shifted by offset, and the pair loop
            // covers the even-length prefix.
            if (length % 2 != 0) {
                int last = length - 1;
                output[last] = (char) (input[last] - offset);
                evenLength = last;
            } else {
                evenLength = length;
            }
            if (evenLength > 1) {
                ScratchState.valueA = 0;
                while (ScratchState.valueA < evenLength) {
                    ScratchState.charA = input[ScratchState.valueA];
                    ScratchState.charB = input[ScratchState.valueA + 1];
                    // Equal characters in a pair skip the grid and are only shifted by offset.
                    if (ScratchState.charA == ScratchState.charB) {
                        output[ScratchState.valueA] = (char) (ScratchState.charA - offset);
                        output[ScratchState.valueA + 1] = (char) (ScratchState.charB - offset);
                    } else {
                        // Each character is split into a row (quotient) and a column (remainder)
                        // of a size-by-size grid; with size 4, chars 5 and 9 give row 1 col 1 and
                        // row 2 col 1.
                        ScratchState.valueB = ScratchState.charA / size;
                        ScratchState.valueD = ScratchState.charA % size;
                        ScratchState.valueC = ScratchState.charB / size;
                        ScratchState.valueE = ScratchState.charB % size;
                        // Same column: both rows move back by one and wrap. Adding size before
                        // subtracting 1 keeps the value non-negative, so 5 and 9 become rows 0 and
                        // 1, giving grid indexes 1 and 5.
                        if (ScratchState.valueD == ScratchState.valueE) {
                            ScratchState.valueB = (ScratchState.valueB + size) - 1;
                            ScratchState.valueB %= size;
                            ScratchState.valueC = (size + ScratchState.valueC) - 1;
                            ScratchState.valueC %= size;
                            int first = (ScratchState.valueB * size) + ScratchState.valueD;
                            int second = (ScratchState.valueC * size) + ScratchState.valueE;
                            int pos = ScratchState.valueA;
                            output[pos] = grid[first];
                            output[pos + 1] = grid[second];
                        } else if (ScratchState.valueB == ScratchState.valueC) {
                            ScratchState.valueD = (ScratchState.valueD + size) - 1;
                            ScratchState.valueD %= size;
                            ScratchState.valueE = (size + ScratchState.valueE) - 1;
                            ScratchState.valueE %= size;
                            int first = (ScratchState.valueB * size) + ScratchState.valueD;
                            int second = (ScratchState.valueC * size) + ScratchState.valueE;
                            int pos = ScratchState.valueA;
                            output[pos] = grid[first];
                            output[pos + 1] = grid[second];
                        } else {
                            // Different row and column: the columns are swapped, taking the other
                            // two corners of the rectangle the pair spans.
                            int first = (ScratchState.valueB * size) + ScratchState.valueE;
                            int second = (ScratchState.valueC * size) + ScratchState.valueD;
                            int pos = ScratchState.valueA;
                            output[pos] = grid[first];
                            output[pos + 1] = grid[second];
                        }
                    }
                    ScratchState.valueA += 2;
                }
            }
            for (int k = 0; k < length; k++) {
                // The XOR is applied to every output character, including those only shifted by
                // offset.
                output[k] = (char) (output[k] ^ 0x359a);
            }
            String decoded = new String(output);
            result[0] = decoded;
        }
    }

    @Override
    public final void onError(com.galtador.welrotec.d1.core.b_2 error) {
        // The mapped error supplies both the logged code and message and the value reported to the
        // handler.
        com.galtador.welrotec.payment.e_2 mappedError = CardChannel.mapError(error);
        Object[] tag = new Object[1];
        // This uses the same pattern as saveResponse: a decoded tag, then labels decoded into the
        // reused part array and placed before each value.
        decode((byte) (57 - Long.signum(ExpandableListView.getPackedPositionForGroup(0))), "", (ViewConfiguration.getTapTimeout() >> 16) + 6, tag);
        StringBuilder message = new StringBuilder();
        Object[] part = new Object[1];
        decode((byte) (Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 31), "", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 7, part);
        message.append(((String) part[0]).intern()).append(mappedError.b().c());
        decode((byte) (Drawable.resolveOpacity(0, 0) + 123), "", TextUtils.getCapsMode("", 0, 0) + 1, part);
        message.append(((String) part[0]).intern()).append(mappedError.getMessage());
        decode((byte) ((byte) KeyEvent.getModifierMetaStateMask() + 14), "", 1 - TextUtils.getOffsetAfter("", 0), part);
        message.append(((String) part[0]).intern()).append(LogUtil.formatId(listener.cardId));
        LogUtil.log(c_2.ERROR, ((String) tag[0]).intern(), message.toString());
        // Ends the failed enrollment by passing the mapped error and the result callback to the
        // handler.
        EnrollmentHandler.access$5100(listener.handler, listener.callback, mappedError);
        int i = step + 57;
        cursor = i % 128;
        int parity = i % 2;
    }

    EnrollCallback(EnrollListener2 listener, com.galtador.welrotec.payment.CardManager.ResultCallback callback, x_2 challengeSource) {
        // The result callback goes to CardChannel.ResponseHandler, and the constructor keeps the
        // listener and challenge source for saveResponse.
        super(callback);
        this.listener = listener;
        this.challengeSource = challengeSource;
    }

    @Override
    protected final void onResult(Object obj) {
        int i = step + 43;
        cursor = i % 128;
        boolean odd = i % 2 != 0;
        // The cast requires the channel to deliver a WipeableBytes; any other type raises
        // ClassCastException before anything is stored.
        saveResponse((WipeableBytes) obj);
        if (!odd) {
            int next = step + 57;
            cursor = next % 128;
            int parity = next % 2;
            return;
        }
        throw null;
    }
}
