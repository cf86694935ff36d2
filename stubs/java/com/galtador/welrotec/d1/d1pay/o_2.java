package com.galtador.welrotec.d1.d1pay;

/** Stand-in for the card SDK's verification method (the card SDK is not served): a biometric, b device credential. */
public enum o_2 {
    a,
    b
}
