package com.galtador.welrotec.d1.d1pay;

/**
 * Stand-in for the card SDK's payment experience choice (the card SDK is not served): {@code a} pays with one tap,
 * the other asks for a second tap ({@code util.cdcvm2.PaymentService.a} maps them to the app's PaymentExperience).
 */
public enum h_2 {
    a,
    b
}
