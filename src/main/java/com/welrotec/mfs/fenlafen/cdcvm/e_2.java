package com.welrotec.mfs.fenlafen.cdcvm;

/**
 * The cardholder verification of a payment that {@code app.fenlafen.CvmController.getCvmResult} gives: it is told
 * its listener and then the verification request ({@code util.cdcvm2.AuthCallback}).
 */
public interface e_2
{
	void g(h_2 listener);

	void f(f_2 request);

	/** The activity the verification is shown over (util.cdcvm2.PaymentController). */
	void b(android.app.Activity activity);

	/** The verification's result code, as the engine's time-out gives it. */
	void c(long resultCode);

	/** Cancels the verification. */
	void e();
}
