package com.welrotec.mfs.fenlafen.cdcvm;

import com.welrotec.mfs.fenlafen.sdkconfig.e_2;

/**
 * Who hears how a cardholder verification ended (shrunk name): {@code a} an error with its code, {@code b}
 * verified, {@code c} cancelled or not recognised, {@code d} a code with a help text. Written from its
 * callers ({@code util.payment.secure.PaymentSession}) and implementers ({@code util.cdcvm2}).
 */
public interface h_2 {
    void a(e_2<Integer> result);

    void b();

    void c();

    void d(int code, CharSequence message);
}
