package util.cdcvm2;

import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.payment.CardManager;

import util.cdcvm.CardChannel;

/**
 * The card enrolment that `EnrollListener2` and `EnrollCallback` report to: the class whose accessors they call
 * (its body is in no file). Written from those callers: it keeps the enrolment's error and the channel that sends
 * the card's request, and hands a failure to the task's callback.
 */
final class EnrollmentHandler {

    /** Sends a card's request; its answer goes to the handler. */
    interface RequestChannel {
        void sendRequest(String cardId, String request, CardChannel.ResponseHandler handler);
    }

    private final RequestChannel channel;
    private e_2 error;

    EnrollmentHandler(RequestChannel channel) {
        this.channel = channel;
    }

    static e_2 access$4800(EnrollmentHandler handler) {
        return handler.error;
    }

    static void access$4900(EnrollmentHandler handler, e_2 error) {
        handler.error = error;
    }

    static RequestChannel access$5000(EnrollmentHandler handler) {
        return handler.channel;
    }

    static void access$5100(EnrollmentHandler handler, CardManager.ResultCallback callback, e_2 error) {
        callback.onFailure(error);
    }
}
