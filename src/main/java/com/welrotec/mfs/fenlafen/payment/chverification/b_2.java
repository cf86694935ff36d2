package com.welrotec.mfs.fenlafen.payment.chverification;

/**
 * The outcome of a cardholder verification (shrunk name), as {@code util.payment.secure.VerificationResult}
 * gives it: whether it succeeded, its result and its message ({@code a}).
 */
public interface b_2<T> {
    String a();

    T getResult();

    boolean isSuccessful();
}
