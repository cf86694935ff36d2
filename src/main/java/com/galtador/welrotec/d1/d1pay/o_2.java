package com.galtador.welrotec.d1.d1pay;

/** The card SDK's verification method, written from its callers: a biometric, b device credential. */
public enum o_2 {
    a,
    b
}
