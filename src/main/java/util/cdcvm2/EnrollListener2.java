/*
 * Receives the gateway's enrollment outcome. Both paths first wipe keys[0] with
 * ByteMasker.clearBytes. On success it sends a request for the card id through the handler's card
 * channel, with a decoded string and an EnrollCallback that carries this listener and the returned
 * challenge source. On failure it passes a mapped gateway fault to the handler, logs the handler's
 * error with the card id, and reports that error to the result callback. The handler, key,
 * response, gateway and callback fields are read by EnrollCallback later.
 */
package util.cdcvm2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import callbacks.EnrollmentCallback;
import callbacks.EnrollmentListener;
import com.welrotec.mfs.fenlafen.mobilegateway.b_2;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.q_2;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.x_2;
import com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo;
import com.galtador.welrotec.securelog.c_2;
import logging.LogUtil;
import app.mask.ByteMasker;
import util.adapter.CharPermuter;

final class EnrollListener2 implements EnrollmentListener {
    /**
     * Seed passed to CharPermuter.permute and mixed into every character that decode returns.
     */
    public static long key = -5886554192916803208L;
    private static int sequence;
    private static int lastSequence = 1;
    final EnrollmentHandler handler;
    /**
     * Array-of-arrays slot shared with the creator so that clearing keys[0] here acts on the same
     * buffer it holds.
     */
    final byte[][] keys;
    final String cardId;
    final com.galtador.welrotec.payment.CardManager.ResultCallback callback;
    /**
     * Slot 0 is filled by EnrollCallback once the card channel answers.
     */
    final byte[][] responses;
    final b_2 gateway;
    final EnrollmentCallback enrollmentCallback;

    // Decodes an obfuscated string into result[0]
    private static void decode(String encoded, int length, Object[] result) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // CharPermuter's index fields are static and shared, so the loop runs under
        // CharPermuter.lock.
        synchronized (CharPermuter.lock) {
            char[] permuted = CharPermuter.permute(key, input, length);
            for (CharPermuter.indexA = 4; CharPermuter.indexA < permuted.length; CharPermuter.indexA++) {
                CharPermuter.indexB = CharPermuter.indexA - 4;
                // Each character from index 4 on is XORed with one of the first four characters
                // and with (i - 4) * key, cut to 16 bits. For example, index 5 uses permuted[1]
                // and 1 * key.
                permuted[CharPermuter.indexA] = (char) (permuted[CharPermuter.indexA] ^ (permuted[CharPermuter.indexA % 4] ^ (CharPermuter.indexB * key)));
            }
            // The first four characters serve only as the mixing block and are dropped, so the
            // result is four shorter than the permuted array.
            String decoded = new String(permuted, 4, permuted.length - 4);
            result[0] = decoded;
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Called before the access$4800 reads below, so those reads see whatever state this call
        // leaves on the handler.
        EnrollmentHandler.access$4900(handler, ErrorMapper.fromGatewayFault(error));
        // The key buffer is wiped before logging and reporting, as onSuccess also does first.
        ByteMasker.clearBytes(keys[0]);
        Object[] tag = new Object[1];
        decode("", -1 - (byte) KeyEvent.getModifierMetaStateMask(), tag);
        StringBuilder message = new StringBuilder();
        Object[] part = new Object[1];
        decode("", ViewConfiguration.getPressedStateDuration() >> 16, part);
        message.append(((String) part[0]).intern()).append(EnrollmentHandler.access$4800(handler).b().c());
        decode("", ViewConfiguration.getJumpTapTimeout() >> 16, part);
        message.append(((String) part[0]).intern()).append(EnrollmentHandler.access$4800(handler).getMessage());
        decode("", ViewConfiguration.getScrollDefaultDelay() >> 16, part);
        message.append(((String) part[0]).intern()).append(LogUtil.formatId(cardId));
        LogUtil.log(c_2.ERROR, ((String) tag[0]).intern(), message.toString());
        // The handler's error, not the raw ErrorInfo, is what reaches the result callback.
        EnrollmentHandler.access$5100(handler, callback, EnrollmentHandler.access$4800(handler));
        int i = sequence + 51;
        lastSequence = i % 128;
        int parity = i % 2;
    }

    @Override
    public final void onSuccess(x_2 challengeSource, q_2 cardholderInfo) {
        ByteMasker.clearBytes(keys[0]);
        Object[] result = new Object[1];
        decode("", TextUtils.getOffsetBefore("", 0), result);
        // Enrollment continues in EnrollCallback, which stores the channel's reply and passes it
        // on to the gateway.
        EnrollmentHandler.access$5000(handler).sendRequest(cardId, ((String) result[0]).intern(), new EnrollCallback(this, callback, challengeSource));
        int i = sequence + 103;
        lastSequence = i % 128;
        int parity = i % 2;
    }

    EnrollListener2(EnrollmentHandler handler, byte[][] keys, String cardId, com.galtador.welrotec.payment.CardManager.ResultCallback callback, byte[][] responses,
            b_2 gateway, EnrollmentCallback enrollmentCallback) {
        this.handler = handler;
        this.keys = keys;
        this.cardId = cardId;
        this.callback = callback;
        this.responses = responses;
        this.gateway = gateway;
        this.enrollmentCallback = enrollmentCallback;
    }
}
