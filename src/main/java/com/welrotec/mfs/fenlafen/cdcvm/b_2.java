package com.welrotec.mfs.fenlafen.cdcvm;

/** Cancels a cardholder verification under way (util.ui.CredentialCancelSignal). */
public interface b_2
{
	void cancel();
}
