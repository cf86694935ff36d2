package util.payment.flow;

import android.nfc.cardemulation.HostApduService;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.dcm.WalletService;
import com.welrotec.mfs.fenlafen.payment.PaymentService;
import com.welrotec.mfs.fenlafen.payment.TransactionContext;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineListener;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineRequest;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;

import util.apdu.EngineHolder;

/**
 * The payment service that {@code payment.PaymentServiceProvider} hands out, written from its callers: one
 * shared instance over the payment engine the HCE service answers the reader with ({@link EngineHolder#engine}).
 * The steps that engine has are handed on to it ({@link #reset} resets its session, {@link #deactivate} ends the
 * transaction under way); no file shows what the other steps do, so they do nothing and {@link #getEngine} holds
 * no engine state.
 */
public final class PaymentServiceImpl implements PaymentService {
    private static final PaymentServiceImpl INSTANCE = new PaymentServiceImpl();

    private PaymentServiceImpl() {
    }

    public static PaymentServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void reset() {
        EngineHolder.engine.getSessionState().reset();
    }

    @Override
    public void deactivate() {
        EngineHolder.engine.deactivate(HostApduService.DEACTIVATION_DESELECTED);
    }

    @Override
    public PaymentEngineState getEngine() {
        return null;
    }

    @Override
    public void initiatePayment(String cardId, PaymentChannel paymentChannel, boolean deviceOwnerAuth,
                                TransactionContext transactionContext, PaymentEngineListener listener) {
    }

    @Override
    public void initiateQrPayment(String cardId, PaymentChannel paymentChannel,
                                  TransactionContext transactionContext, PaymentEngineListener listener) {
    }

    @Override
    public void processRemotePayment(PaymentChannel paymentChannel, PaymentEngineRequest request,
                                     TransactionContext transactionContext) {
    }

    @Override
    public void completeTransaction(TransactionContext transactionContext, PaymentChannel paymentChannel) {
    }

    @Override
    public void activateCard(PaymentChannel paymentChannel, TransactionContext transactionContext) {
    }

    @Override
    @Deprecated
    public void selectDefaultCard(String cardId, TransactionContext transactionContext) {
    }

    @Override
    public void requestCardActivation(WalletService walletService, PaymentChannel paymentChannel,
                                      TransactionContext transactionContext) {
    }

    @Override
    public void processPayment(WalletService walletService, PaymentChannel paymentChannel,
                               PaymentEngineRequest request, TransactionContext transactionContext) {
    }

    @Override
    @Deprecated
    public void removeCard(TransactionContext transactionContext, PaymentChannel paymentChannel) {
    }

    @Override
    @Deprecated
    public void initiatePaymentLegacy(String cardId, PaymentChannel paymentChannel,
                                      TransactionContext transactionContext, PaymentEngineListener listener) {
    }
}
