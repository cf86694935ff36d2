package com.welrotec.mfs.fenlafen.sdkconfig;

/**
 * A result that an SDK callback is handed on failure (shrunk name), with its error code; written from its
 * callers (the cardholder verification listeners {@code cdcvm.h_2}, {@code util.payment.secure.PaymentSession}),
 * with the one member they call. {@code util.crypto.jna.ErrorResult} is one.
 *
 * @param <T> the type of the code
 */
public interface e_2<T> {
    T getErrorCode();
}
