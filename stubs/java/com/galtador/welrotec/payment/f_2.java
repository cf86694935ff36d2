package com.galtador.welrotec.payment;

/**
 * Stand-in for the card SDK's log-in parameter type (the card SDK is not served): the consumer,
 * push and pay-manager parameters given to {@link j_2#p}.
 */
public interface f_2 {
}
