package util.cdcvm;

import androidx.annotation.NonNull;

import com.galtador.welrotec.d1.core.a_2;
import com.galtador.welrotec.d1.core.b_2;
import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.payment.j_2;

/**
 * The card channel's error mapping and response handler, written from their callers (`util.cdcvm2`,
 * `util.cdcvm.CdcvmWrapper`): a card SDK core error becomes the SDK's failure (kind {@code y}, the kind the
 * app's `ErrorMapper` gives a failure it does not tell apart), with the core error as its cause.
 */
public final class CardChannel {

    private CardChannel() {
    }

    /** Whether the channel is open for {@code util.cache2.CardService}'s calls; no file opens one. */
    public boolean isOpen() {
        return false;
    }

    @NonNull
    public static e_2 mapError(@NonNull b_2 error) {
        return new e_2(e_2.a_2.y, error);
    }

    /**
     * A core call's answer for a task's callback: a value goes to {@link #onResult}, an error to {@link #onError},
     * which hands it on to the callback as the SDK's failure.
     */
    public abstract static class ResponseHandler implements a_2<Object> {

        protected final j_2.j_3 callback;

        protected ResponseHandler(j_2.j_3 callback) {
            this.callback = callback;
        }

        protected abstract void onResult(Object result);

        public void onError(b_2 error) {
            callback.a(mapError(error));
        }

        @Override
        public final void onSuccess(Object result) {
            onResult(result);
        }

        @Override
        public final void a(b_2 error) {
            onError(error);
        }
    }
}
