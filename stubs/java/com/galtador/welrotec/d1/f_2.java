package com.galtador.welrotec.d1;

/**
 * Stand-in for the card SDK's cardholder verification task (the card SDK is not served): what the app hands
 * {@code util.cdcvm2.CdcvmManager.verifyCardholder}, which reads it as its own {@code TransactionConfig}. No member
 * is called on it.
 */
public interface f_2 {
}
