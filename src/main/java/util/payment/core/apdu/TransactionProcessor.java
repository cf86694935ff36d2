package util.payment.core.apdu;

import com.welrotec.mfs.fenlafen.payment.engine.v_2;

import util.apdu.PaymentContext;
import util.apdu.PaymentNotifier;

/**
 * Hands a payment handler's transaction on to the payment's listener, as {@code util.apdu.AbstractResponseHandler}
 * hands its responses ({@link PaymentNotifier#sendToEngine}); written from its caller
 * ({@code util.payment.channel.PaymentMessageHandler}). {@link #ERROR_RESPONSE} is what a handler with no source
 * answers: no file shows its bytes, so it is ISO 7816-4's "no precise diagnosis" (6F00).
 */
public final class TransactionProcessor {
    public static final TransactionProcessor INSTANCE = new TransactionProcessor();

    public static final byte[] ERROR_RESPONSE = {0x6F, 0x00};

    private TransactionProcessor() {
    }

    public void process(v_2 transaction) {
        PaymentNotifier.sendToEngine(PaymentContext.context.getCallback(), transaction);
    }
}
