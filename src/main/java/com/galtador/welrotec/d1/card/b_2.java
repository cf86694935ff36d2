package com.galtador.welrotec.d1.card;

/**
 * The card SDK's digital-card action, written from its callers: the page's action number is its ordinal
 * ({@code DigitalCardPlugin.pushCard}), and {@code util.cache2.CardDigitizer.toLifecycleAction} reads c as suspend,
 * d as delete and any other as resume.
 */
public enum b_2 {
    a,
    b,
    c,
    d
}
