package com.galtador.welrotec.d1.d1pay;

/**
 * The card SDK's payment experience choice, written from its callers: {@code a} pays with one tap,
 * the other asks for a second tap ({@code util.cdcvm2.PaymentService.a} maps them to the app's PaymentExperience).
 */
public enum h_2 {
    a,
    b
}
