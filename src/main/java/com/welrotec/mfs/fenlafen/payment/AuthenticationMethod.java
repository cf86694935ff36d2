/*
 * Lists the ways a cardholder can authenticate, pairing each with a numeric code and a display
 * label from AuthMethodLabels.
 */
package com.welrotec.mfs.fenlafen.payment;

import util.auth.session.AuthMethodLabels;

public enum AuthenticationMethod
{
	WALLET_PIN(0, AuthMethodLabels.WALLET_PIN_LABEL),
	DEVICE_KEYGUARD(1, AuthMethodLabels.DEVICE_KEYGUARD_LABEL),
	BIOMETRICS(2, AuthMethodLabels.BIOMETRICS_LABEL),
	NONE(-1, AuthMethodLabels.NONE_LABEL);

	/**
	 * Package-private, so code in this package can read it directly; NONE's -1 sits outside the 0
	 * to 2 range of the real methods.
	 */
	int code;
	private String label;

	private AuthenticationMethod(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public final int getCode()
	{
		return this.code;
	}

	/**
	 * Returns the label rather than the constant name, so string conversion and logging show the
	 * label.
	 */
	@Override
	public final String toString()
	{
		return this.label;
	}
}
