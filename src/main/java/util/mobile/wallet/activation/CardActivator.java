package util.mobile.wallet.activation;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.payment.PaymentServiceProvider;

/**
 * Activates the card for the channel a command came in on (util.apdu.handler.ContactlessProcessor),
 * through the payment service's activateCard.
 */
public final class CardActivator {

    public void handleEvent(PaymentChannel channel) {
        PaymentServiceProvider.getPaymentService().activateCard(channel, null);
    }
}
