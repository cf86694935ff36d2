/*
 * Single-method contract that turns one APDU byte array into another.
 */
package com.welrotec.mfs.fenlafen.payment;

public interface ApduTransformer {
	byte[] transform(byte[] apdu);
}
