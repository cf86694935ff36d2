package com.welrotec.mfs.fenlafen.cdcvm;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

/**
 * Told the outcome of a cardholder verification ({@link e_2}): its error, success, failure, or a message with its
 * code. Written from its implementer {@code util.cdcvm2.CdcvmListener}.
 */
public interface h_2
{
	void a(SdkResult<Integer> result);

	void b();

	void c();

	void d(int code, CharSequence message);
}
