package com.galtador.welrotec.d1.d1pay;

import com.welrotec.mfs.fenlafen.payment.AbstractPaymentEngine;

/**
 * The app's host card emulation service for the payment category (named by nfc.NfcHelper and
 * declared in the manifest with res/xml/payments_apduservice.xml): PaymentApduService hands each
 * command APDU from the reader to the payment engine (util.apdu.EngineHolder) and returns its
 * answer.
 */
public class D1HCEService extends AbstractPaymentEngine {
}
