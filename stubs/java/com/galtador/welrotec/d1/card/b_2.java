package com.galtador.welrotec.d1.card;

/**
 * Stand-in for the card SDK's digital-card action (the card SDK is not served), chosen by
 * ordinal: a resumes, b suspends, c deletes.
 */
public enum b_2 {
    a,
    b,
    c
}
