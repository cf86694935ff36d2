package com.welrotec.mfs.fenlafen.payment.engine;

import com.galtador.tpcsdk.model.e_2;
import com.welrotec.mfs.fenlafen.dcm.Card;

/**
 * A value PaymentNotifier hands to the payment listener: a transaction's amount, currency code (BCD), data, card
 * brand, transaction type byte and card, as {@code util.cdcvm2.TransactionData} reads them. Its implementers give
 * what they have; by default each is its type's plainest value.
 */
public interface v_2
{
	default double d() {
		return 0.0;
	}

	default byte[] c() {
		return new byte[0];
	}

	default byte[] i() {
		return new byte[0];
	}

	default e_2 b() {
		return null;
	}

	default byte j() {
		return 0;
	}

	default Card f() {
		return null;
	}
}
