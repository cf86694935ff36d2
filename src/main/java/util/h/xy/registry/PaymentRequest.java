package util.h.xy.registry;

import com.welrotec.mfs.fenlafen.dcm.CardState;

/**
 * The payment request of a selected application: its card's state, a check that it can be used (which throws
 * where it cannot), and its select response (hexadecimal text), plain or as a payload. Written from its caller
 * ({@code util.payment.channel.PaymentMessageHandler}), with the members it calls.
 */
public interface PaymentRequest {
    CardState getState();

    void checkAvailability() throws Exception;

    String getResponse();

    String getPayloadResponse();
}
