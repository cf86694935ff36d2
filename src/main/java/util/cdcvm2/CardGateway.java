package util.cdcvm2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galtador.welrotec.payment.CardManager;

import util.cdcvm.CardChannel;

/**
 * The card side of {@link PaymentService}: the app's context and card channel it is made with (as
 * {@code com.galtador.welrotec.payment.CardManager} makes its payment session), the step of the card check under way
 * ({@link #setStep}, cleared by {@link #prepare}), and the removal of a card from this device ({@link #fetchCard},
 * which {@code PaymentService.f} calls once the card's state allows it). Written from those callers: no file shows
 * what starting it does, so {@link #start} does nothing, and a card's removal is the SDK's, as
 * {@link CdcvmManager#removeCredential} hands it on.
 */
public final class CardGateway {

    /** The steps of a card check that its callers name. */
    public enum Step {
        FINISHED
    }

    private static volatile Step step;

    private final Context context;
    private final CardChannel channel;

    public CardGateway(@NonNull Context context, @NonNull CardChannel channel) {
        this.context = context;
        this.channel = channel;
    }

    public static void setStep(Step newStep) {
        step = newStep;
    }

    /** Clears the step before a new check. */
    public static void prepare() {
        step = null;
    }

    public void start() {
    }

    /** Removes the card from this device and tells the callback. */
    public void fetchCard(@NonNull String cardId, @NonNull CardManager.ResultCallback<Void> callback) {
        CdcvmManager.removeCredential(cardId, callback);
    }
}
