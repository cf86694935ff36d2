package util.payment.flow;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.dcm.l_2;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;
import com.welrotec.mfs.fenlafen.payment.engine.a_2;
import com.welrotec.mfs.fenlafen.payment.engine.v_2;
import com.welrotec.mfs.fenlafen.payment.n_2;

import util.apdu.PaymentNotifier;

/**
 * The card payments' registry, written from the members that its flow steps ({@link TaskRunnable},
 * {@link ResultRecorder}, {@link FailureRecorder}) call. A recorded result is published to the payment's
 * listener as its error code (as {@link PaymentNotifier#notifyError}); no file shows how a card's payment task
 * runs or which cards are held, so {@link #startTask} and {@link #resetCards} do nothing, and the APDU handlers
 * (util.apdu.AbstractResponseHandler, util.payment.gateway.PaymentEngine) find no card, card response or session.
 */
public final class CardRegistry {
    public static final CardRegistry INSTANCE = new CardRegistry();

    private CardRegistry() {
    }

    public l_2 getCard() {
        return null;
    }

    public v_2 loadCard(int status) {
        return null;
    }

    public PaymentEngineState getSession() {
        return null;
    }

    static void startTask(CardRegistry registry, String label, PaymentChannel channel, boolean flag,
                          n_2 transaction, a_2 listener) {
    }

    static void resetCards() {
    }

    public static void publishResult(int code, String message, n_2 transaction) {
        PaymentNotifier.notifyError(transaction, code);
    }
}
