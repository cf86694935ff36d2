package com.welrotec.mfs.fenlafen.mobilegateway.exception;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import decoding.CharDecodeState;
import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

public class GatewayFailureException extends Exception {
/**
 * Constructor that accepts nothing. Creates an instance with null message
 * value.
 */
public GatewayFailureException() {
}

static {
	initKeys();
}

static void initKeys() {
	keyA = 63212;
	keyD = 48249;
	keyB = 13804;
	keyC = 35781;
}

/**
 * Constructor that accepts a message. Logs the message through SecureLogger
 * 
 * @param message
 *            - message string
 */
public GatewayFailureException(String message) {
	super(message);
	float length = PointF.length(0.0F, 0.0F);
	SecureLogger.logError(decodeString("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 3).intern(), message);

}

/**
 * Constructor that accepts a message and {@link Throwable}. Logs both the
 * message and throwable trace through SecureLogger
 * 
 * @param message
 *            - message string
 * @param throwable
 *            - {@link Throwable} instance
 */
public GatewayFailureException(String message, Throwable throwable) {
	super(message, throwable);
	long elapsedRealtime = SystemClock.elapsedRealtime();
	SecureLogger.logError(decodeString("",
			4 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(),
			message + decodeString("", 1 - Color.blue(0)).intern()
			+ ErrorTrace.stackTraceOf(throwable));

}

/**
 * Constructor that accepts {@link Throwable}. Logs the throwable trace
 * through SecureLogger
 * 
 * @param throwable
 *            - {@link Throwable} instance
 */
public GatewayFailureException(Throwable throwable) {
	super(throwable);
	SecureLogger.logError(decodeString("", 3 - Color.red(0)).intern(), ErrorTrace.stackTraceOf(throwable));

}

private static int sequenceSlot;
private static int sequence = 1;
public static final String causeLabel;
public static final String fallbackMessage;
private static char keyB;
private static char keyA;
private static char keyD;
private static char keyC;

static {
	float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
	causeLabel = decodeString("",
			45 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern();
	fallbackMessage = decodeString("",
			(ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10).intern();
	// counter bookkeeping
	int next = sequence + 115;
	sequenceSlot = next % 128;
	int parity = next % 2;
}

/**
 * Decodes the given characters pairwise with a 16 round block decryption.
 * 
 * @param cipherChars
 *            - encoded characters
 * @param outputLength
 *            - number of decoded characters to return
 * @return the decoded string
 */
private static String decodeString(String cipherChars, int outputLength) {
	char[] cipherData = cipherChars != null ? cipherChars.toCharArray() : null;
	synchronized (CharDecodeState.lock) {
		char[] plain = new char[cipherData.length];
		CharDecodeState.index = 0;
		char[] blockPair = new char[2];
		while (CharDecodeState.index < cipherData.length) {
			blockPair[0] = cipherData[CharDecodeState.index];
			blockPair[1] = cipherData[CharDecodeState.index + 1];
			int iterations = 16;
			int constantB = 0xE370;
			int index = 0x00;
			while (index < iterations) {
				blockPair[1] -= (blockPair[0] + constantB) ^ (((blockPair[0] << 0x04) + (int) keyC)
						^ ((blockPair[0] >>> 0x05) + (int) keyD));
				blockPair[0] -= (blockPair[1] + constantB) ^ (((blockPair[1] << 0x04) + (int) keyA)
						^ ((blockPair[1] >>> 0x05) + (int) keyB));
				constantB = constantB - 0x9E37;
				index++;
			}
			plain[CharDecodeState.index] = blockPair[0];
			plain[CharDecodeState.index + 1] = blockPair[1];
			CharDecodeState.index += 2;
		}
		return new String(plain, 0x00, outputLength);
	}
}
}
