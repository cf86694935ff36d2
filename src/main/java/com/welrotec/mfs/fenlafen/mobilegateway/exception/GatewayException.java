package com.welrotec.mfs.fenlafen.mobilegateway.exception;

import android.widget.ExpandableListView;

import decoding.DecodeState2;
import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

/**
 * GatewayException is a super class of the gateway exceptions. It logs its
 * message or cause when created.
 * 
 */
public class GatewayException extends Exception {

	/** value subtracted from every decoded table entry */
	private static int charOffset = 152;
	/** decoding table */
	private static char[] charTable = {};
	/** decode from the byte input */
	private static boolean useByteInput = true;
	/** decode from the char input */
	private static boolean useCharInput = true;

	public GatewayException() {

	}

	/**
	 * Decodes the enabled input in reverse order through the decoding table.
	 * 
	 * @param charInput
	 *            - input used when the char input is enabled
	 * @param shift
	 *            - shift applied to every table index
	 * @param intInput
	 *            - input used when no other input is enabled
	 * @param byteInput
	 *            - input used when the byte input is enabled
	 * @return the decoded string
	 */
	private static String decodeString(String charInput, int shift, int[] intInput, String byteInput) {
		try {
			byte[] byteData = byteInput != null ? byteInput.getBytes("") : null;
			char[] charData = charInput != null ? charInput.toCharArray() : null;
			String result;
			synchronized (DecodeState2.lock) {
				char[] table = charTable;
				int offset = charOffset;
				if (useByteInput) {
					char[] plain = new char[DecodeState2.length = byteData.length];
					DecodeState2.index = 0;
					while (DecodeState2.index < DecodeState2.length) {
						int index = DecodeState2.index;
						plain[index] = (char) (table[byteData[DecodeState2.length - 1 - index] + shift] - offset);
						DecodeState2.index = index + 1;
					}
					return new String(plain);
				}
				if (useCharInput) {
					char[] plain = new char[DecodeState2.length = charData.length];
					DecodeState2.index = 0;
					while (DecodeState2.index < DecodeState2.length) {
						int index = DecodeState2.index;
						plain[index] = (char) (table[charData[DecodeState2.length - 1 - index] - shift] - offset);
						DecodeState2.index = index + 1;
					}
					return new String(plain);
				}
				char[] plain = new char[DecodeState2.length = intInput.length];
				DecodeState2.index = 0;
				while (DecodeState2.index < DecodeState2.length) {
					int index = DecodeState2.index;
					plain[index] = (char) (table[intInput[DecodeState2.length - 1 - index] - shift] - offset);
					DecodeState2.index = index + 1;
				}
				result = new String(plain);
			}
			return result;
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Constructor that accepts message
	 * 
	 * @param message
	 *            - message string
	 */
	public GatewayException(String message) {
		super(message);

		// Log the message to our Logger
		SecureLogger.logError(decodeString(null, ExpandableListView.getPackedPositionType(0L) + 127, null,
				"").intern(), message);

	}

	/**
	 * Constructor that accepts {@link Throwable}
	 * 
	 * @param throwable
	 *            - the {@link Throwable} instance
	 */
	public GatewayException(Throwable throwable) {
		super(throwable);

		// Log the stack trace to our Logger
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		SecureLogger.logError(decodeString(null, 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
				null, "").intern(), ErrorTrace.stackTraceOf(throwable));

	}

	/**
	 * Throws the given throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}


}
