/*
 * Payment APDU service that reports every command as not valid and passes command processing on to
 * the inherited dispatchAsync. Both methods read and update two static counters that all instances
 * share.
 */
package com.welrotec.mfs.fenlafen.payment;

import android.os.Bundle;
import util.apdu.PaymentApduService;

public abstract class CommandApduHandler extends PaymentApduService {

	private static int currentIndex = 1;
	private static int lastIndex = 0;

	/**
	 * Always returns false, whatever the APDU, extras or response buffer hold.
	 */
	@Override
	public boolean isValid(byte[] apdu, Bundle extras, byte[] response) {

		int index = (lastIndex | 57) << 1;
		index = index - (lastIndex ^ 57);
		currentIndex = index % 128;
		int dummyRandom = index % 2;

		boolean retVal = false;
		index = (currentIndex | 71) << 1;
		index = index - (currentIndex ^ 71);
		lastIndex = index % 128;
		dummyRandom = index % 2;

		return retVal;
	}

	@Override
	public byte[] processCommandApdu(byte[] apdu, Bundle param) {

		int index = currentIndex+61;
		lastIndex = index%128;
		int dummyRandom = index%2;

		// The branch follows the parity of currentIndex + 61, which is even when currentIndex is
		// odd; the starting value 1 gives 62 and takes this branch.
		if (!( dummyRandom  != 0)) {
			// The bytes from dispatchAsync are the response this branch returns to the caller.
			byte[] bytes = super.dispatchAsync(apdu,param);
			int idx = currentIndex+29;
			lastIndex = idx%128;
			int dummyBool = idx%2;
			if (dummyBool != 0) {throw null;}
			return bytes;
		}

		super.dispatchAsync(apdu, param);
		throw null;

	}
}
