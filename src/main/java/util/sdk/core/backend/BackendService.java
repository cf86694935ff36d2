package util.sdk.core.backend;

import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.payment.CardManager;

/**
 * The issuer's back end as the card SDK's wallet code ({@code util.cache2.CardDigitizer} and its callbacks) calls it:
 * each call answers the given handler, with the answer object ({@code PushPayload}, {@code AuthRequest},
 * {@code WipeableBytes} or {@code CardKeyData}) or an error. The host hands one to {@code CardDigitizer.setBackend};
 * no file in the tree implements it.
 */
public interface BackendService {

    /** What a {@link #request} asks for. */
    enum Operation {
        WALLET_CARDS,
        ADD_CARD,
        CARDS,
        PUSH_CARD,
        STATUS
    }

    void request(String authToken, String parameter, Operation operation, ResponseHandler handler);

    void requestCardKey(String authToken, String cardId, ResponseHandler handler);

    void execute(String path, byte[] body, ResponseHandler handler);

    void activate(String cardId, String tokenId, ResponseHandler handler);

    /** A call's answer: a value goes to {@link #onResponse}, an error to the caller's callback. */
    abstract class ResponseHandler {

        protected final CardManager.ResultCallback callback;

        protected ResponseHandler(CardManager.ResultCallback callback) {
            this.callback = callback;
        }

        protected abstract void onResponse(Object response);

        @SuppressWarnings("unchecked")
        public void onError(e_2 error) {
            callback.onFailure(error);
        }
    }
}
