/*
 * Abstract payment engine base that adds no members to PaymentApduService.
 */
package com.welrotec.mfs.fenlafen.payment;

import util.apdu.PaymentApduService;

public abstract class AbstractPaymentEngine extends PaymentApduService {
}
