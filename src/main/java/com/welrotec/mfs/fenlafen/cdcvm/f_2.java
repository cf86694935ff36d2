package com.welrotec.mfs.fenlafen.cdcvm;

/** A cardholder verification request: {@code b()} is the signal that cancels it. */
public interface f_2
{
	b_2 b();
}
