/*
 * Contract for an APDU handler: processCommand takes a command APDU, extras and response data,
 * buildResponse and handleError each turn response data and extras into bytes, and getName reports
 * an identifier. The byte-array fields are implicitly public static final and shared by all
 * implementers.
 */
package util.apdu;

import android.os.Bundle;

public interface ApduHandler 
{
	byte[] STATUS_PREFIX = new byte[] { 0x6a, (byte)0x82 };
	byte[] EMPTY_TAG_A = new byte[] {};
	byte[] EMPTY_TAG_B = new byte[] {};
	byte[] ERROR_PREFIX = new byte[] { 0x6a, (byte)0xf0 };
	byte[] EMPTY_TAG_E = new byte[] {};
	byte[] EMPTY_TAG_F = new byte[] {};
	byte[] EMPTY_TAG_G = new byte[] {};
	byte[] EMPTY_TAG_H = new byte[] {};
	byte[] EMPTY_TAG_I = new byte[] {};
	byte[] EMPTY_TAG_J = new byte[] {};
	byte[] SUCCESS_SUFFIX = new byte[] { 0x6f, 0x00 };
	byte[] CLOSE_TAG = new byte[] { 0x69, (byte)0x85 };
	
	public abstract byte[] processCommand( byte[] commandApdu, Bundle extras, byte[] responseData );
	public abstract byte[] buildResponse( byte[] responseData, Bundle extras );
	public abstract byte[] handleError( byte[] responseData, Bundle extras );
	public abstract String getName();
}
