package pin;

import util.crypto.jna.ErrorResult;

/**
 * Who hears that a wallet PIN step has finished ({@code util.h.xy.task.CompletionTask}) or failed with an error
 * ({@code util.h.xy.task.PinErrorTask}, with the request's code), and of a PIN that
 * {@code util.payment.secure.PaymentSession} checked: refused, wrong (with the attempts left) or blocked; only the
 * members they call.
 */
public interface PinCallback {
    void onComplete();

    void onResult(int requestCode, ErrorResult<?> result);

    void onFailure();

    void onWrongPin(int attemptsLeft, ErrorResult<?> result);

    void onBlocked();
}
