package com.welrotec.mfs.fenlafen.cdcvm;

import util.ui.CredentialCancelSignal;

/**
 * A cardholder verification request: the four values its makers give (application id, user id,
 * authentication code, secret; util.cdcvm2.AuthCallback, PaymentController) and {@code b()}, the
 * signal that cancels it.
 */
public class f_2
{
	private final String a;
	private final String c;
	private final String d;
	private final String e;
	private final CredentialCancelSignal b = new CredentialCancelSignal();

	public f_2(String a, String c, String d, String e)
	{
		this.a = a;
		this.c = c;
		this.d = d;
		this.e = e;
	}

	public String a()
	{
		return a;
	}

	public b_2 b()
	{
		return b;
	}

	public String c()
	{
		return c;
	}

	public String d()
	{
		return d;
	}

	public String e()
	{
		return e;
	}
}
