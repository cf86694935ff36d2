/*
 * Holds one integer constant, ENABLED, equal to 1.
 */
package com.welrotec.mfs.fenlafen.payment;

public final class SdkFlags
{
	public static final int ENABLED = 1;
}
