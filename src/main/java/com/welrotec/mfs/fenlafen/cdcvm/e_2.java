package com.welrotec.mfs.fenlafen.cdcvm;

/**
 * The cardholder verification of a payment that {@code app.fenlafen.CvmController.getCvmResult} gives: it is told
 * its listener and then the verification request ({@code util.cdcvm2.AuthCallback}).
 */
public interface e_2
{
	void g(h_2 listener);

	void f(f_2 request);
}
