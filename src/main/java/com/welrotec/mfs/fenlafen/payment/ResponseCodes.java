/*
 * Holds four consecutive one-byte response codes, 0x10 to 0x13, as compile-time constants.
 */
package com.welrotec.mfs.fenlafen.payment;

public final class ResponseCodes {

	public static final byte CODE_A = 0x10;

	public static final byte CODE_B = 0x11;

	public static final byte CODE_C = 0x12;

	public static final byte CODE_D = 0x13;
}
