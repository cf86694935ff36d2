/*
 * Public contract of the payment SDK, which adds card payment, QR payment, remote payment and card
 * lifecycle calls to SdkInitializer. Most calls take both a PaymentChannel and a
 * TransactionContext, and the two calls that start a payment also take a PaymentEngineListener.
 * Three deprecated calls remain beside their replacements: selectDefaultCard, removeCard and
 * initiatePaymentLegacy.
 */
package com.welrotec.mfs.fenlafen.payment;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.dcm.WalletService;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineListener;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineRequest;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkInitializer;

public interface PaymentService extends SdkInitializer {

    /**
     * deviceOwnerAuth is the one parameter that sets this call apart from initiateQrPayment.
     */
    void initiatePayment(String cardId, PaymentChannel paymentChannel,
                         boolean deviceOwnerAuth, TransactionContext transactionContext,
                         PaymentEngineListener listener);

    void initiateQrPayment(String cardId, PaymentChannel paymentChannel,
                           TransactionContext transactionContext, PaymentEngineListener listener);

    /**
     * Gives back a PaymentEngineState, not an engine object.
     */
    PaymentEngineState getEngine();

    void processRemotePayment(PaymentChannel paymentChannel, PaymentEngineRequest request, TransactionContext transactionContext);

    void completeTransaction(TransactionContext transactionContext, PaymentChannel paymentChannel);

    void activateCard(PaymentChannel paymentChannel, TransactionContext transactionContext);

    @Deprecated
    void selectDefaultCard(String cardId, TransactionContext transactionContext);

    void deactivate();

    /**
     * Like activateCard, but also takes a WalletService.
     */
    void requestCardActivation(WalletService walletService, PaymentChannel paymentChannel, TransactionContext transactionContext);

    /**
     * Like processRemotePayment, but also takes a WalletService.
     */
    void processPayment(WalletService walletService, PaymentChannel paymentChannel, PaymentEngineRequest request, TransactionContext transactionContext);

    @Deprecated
    void removeCard(TransactionContext transactionContext, PaymentChannel paymentChannel);

    @Deprecated
    void initiatePaymentLegacy(String cardId, PaymentChannel paymentChannel, TransactionContext transactionContext, PaymentEngineListener listener);
}
