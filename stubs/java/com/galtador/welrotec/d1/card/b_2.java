package com.galtador.welrotec.d1.card;

/**
 * Stand-in for the card SDK's digital-card action (the card SDK is not served), chosen by
 * ordinal: a resumes, b suspends, c deletes. {@code util.cache2.CardDigitizer} also names d (it reads c as suspend and
 * d as delete).
 */
public enum b_2 {
    a,
    b,
    c,
    d
}
