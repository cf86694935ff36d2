package com.galtador.welrotec.payment;

/**
 * Stand-in for the card SDK's failure type (the card SDK is not served): an exception with a
 * message.
 */
public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
