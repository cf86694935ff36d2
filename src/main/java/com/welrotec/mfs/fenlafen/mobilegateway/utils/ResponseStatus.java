/*
 * Lists the four outcomes a gateway response can carry, each with a readable name.
 */
package com.welrotec.mfs.fenlafen.mobilegateway.utils;

public enum ResponseStatus {
	APPROVED,
	DECLINED,
	CLEARED,
	REFUNDED;

	/**
	 * Maps each constant to its own upper-case name, so the UNKNOWN branch is reached by none of
	 * the four constants.
	 */
	public final String getName() {
		switch (this) {
			case REFUNDED:
				return "REFUNDED";
			case CLEARED:
				return "CLEARED";
			case DECLINED:
				return "DECLINED";
			case APPROVED:
				return "APPROVED";
			default:
				return "UNKNOWN";
		}
	}
}
