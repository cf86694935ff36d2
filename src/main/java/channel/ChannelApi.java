package channel;

import com.welrotec.mfs.fenlafen.payment.f_2;

import pin.PinCallback;

/**
 * A wallet PIN verification channel (its implementation {@code util.payment.SecureChannel}, which
 * {@code util.payment.secure.PaymentSession} keeps as its controller): it is told of the transaction, sends the
 * entered PIN, gives its core and takes the listener of the PIN's outcome. Written from its implementation.
 */
public interface ChannelApi {
    void handleResult(f_2 transaction);

    void send(String message);

    ChannelCore getCore();

    void setListener(PinCallback listener);
}
