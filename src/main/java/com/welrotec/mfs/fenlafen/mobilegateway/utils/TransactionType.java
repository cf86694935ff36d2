/*
 * Lists the kinds of card transaction, with a name for each.
 */
package com.welrotec.mfs.fenlafen.mobilegateway.utils;

public enum TransactionType {
	PURCHASE,
	REFUND,
	ATM_WITHDRAWAL,
	ATM_OTHER_SERVICE,
	OTHER;

	/**
	 * Each listed constant returns its own name, and OTHER falls to the default branch, so every
	 * constant yields its own name.
	 */
	public final String getName() {
		switch (this) {
			case REFUND:
				return "REFUND";
			case PURCHASE:
				return "PURCHASE";
			case ATM_WITHDRAWAL:
				return "ATM_WITHDRAWAL";
			case ATM_OTHER_SERVICE:
				return "ATM_OTHER_SERVICE";
			default:
				return "OTHER";
		}
	}
}
