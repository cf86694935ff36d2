/*
 * Static access point that hands out the object from PaymentServiceImpl.getInstance as a
 * PaymentService, so callers depend only on the interface.
 */
package com.welrotec.mfs.fenlafen.payment;

import util.payment.flow.PaymentServiceImpl;

public class PaymentServiceProvider {
	private static int counter = 1;
	private static int seed = 0;

	/**
	 * The service comes from createPaymentService and is returned whatever values the counter and
	 * seed arithmetic around it produces.
	 */
	public static PaymentService getPaymentService() {

		int index = counter + 91;
		seed = index%128;
		int dummyRandom = index % 2;

		PaymentService service = createPaymentService();
		index = (counter + 42) - 1;
		seed = index % 128;
		dummyRandom = index % 2;

		return service;
	}

	private static PaymentService createPaymentService() {

		int index = (seed ^ 81) + ((seed & 81) << 1);
		counter = index % 128;
		int dummyRandom = index % 2;

		boolean b = 0 == dummyRandom;
		// This object is returned as a PaymentService, so PaymentServiceImpl must implement that
		// interface.
		PaymentServiceImpl paymentServiceImpl = PaymentServiceImpl.getInstance();
		int idx = seed + 123;
		counter = idx%128;
		int dummyBool = idx%2;
		return paymentServiceImpl;
	}
}
