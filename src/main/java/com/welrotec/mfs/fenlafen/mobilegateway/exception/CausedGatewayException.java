package com.welrotec.mfs.fenlafen.mobilegateway.exception;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decoding.DecodeState;
import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

/**
 * CausedGatewayException is a sub class of GatewayException. It can be used for
 * throwing the Exception with causing exceptions
 * 
 */
public class CausedGatewayException extends GatewayException {

	private static int sequenceSlot;
	private static int sequence = 1;

	/** Playfair substitution grid */
	private static char[] grid = {};
	/** grid dimension */
	private static char gridSize = '\u0003';

	private Exception causingExcp = null;

	/**
	 * Constructor that accepts nothing.
	 */
	public CausedGatewayException() {
	}

	/**
	 * decipher string that is cipher with playfair cipher.
	 * 
	 * @param cipherStr
	 *            - ciphered string
	 * @param junkCharacter
	 *            - value subtracted from unpaired and doubled characters
	 * @param actualMsgLength
	 *            - length of the deciphered message
	 * @return the deciphered string
	 */
	private static String decodeString(final String cipherStr,
			byte junkCharacter, int actualMsgLength) {

		char[] inputBuffer = cipherStr != null ? cipherStr.toCharArray() : null;
		String result;
		synchronized (DecodeState.lock) {
			char[] tgtG = grid;
			char tgtSize = gridSize;
			char[] decoded = new char[actualMsgLength];
			int pairedLength;
			if ((actualMsgLength % 2) != 0) {
				pairedLength = actualMsgLength - 1;
				decoded[pairedLength] = (char) (inputBuffer[pairedLength] - junkCharacter);
			} else {
				pairedLength = actualMsgLength;
			}
			if (pairedLength > 1) {
				DecodeState.index = 0;
				while ((DecodeState.index < pairedLength)) {
					DecodeState.first = inputBuffer[DecodeState.index];
					DecodeState.second = inputBuffer[DecodeState.index + 1];
					if (DecodeState.first == DecodeState.second) {
						decoded[DecodeState.index] = (char) (DecodeState.first - junkCharacter);
						decoded[DecodeState.index + 1] = (char) (DecodeState.second - junkCharacter);
					} else {
						DecodeState.row1 = DecodeState.first / tgtSize;
						DecodeState.col1 = DecodeState.first % tgtSize;
						DecodeState.row2 = DecodeState.second / tgtSize;
						DecodeState.col2 = DecodeState.second % tgtSize;
						if (DecodeState.col1 == DecodeState.col2) {
							DecodeState.row1 = (DecodeState.row1 + tgtSize - 1)
									% tgtSize;
							DecodeState.row2 = (DecodeState.row2 + tgtSize - 1)
									% tgtSize;
							int first = DecodeState.row1 * tgtSize
									+ DecodeState.col1;
							int second = DecodeState.row2 * tgtSize
									+ DecodeState.col2;
							decoded[DecodeState.index] = tgtG[first];
							decoded[DecodeState.index + 1] = tgtG[second];
						} else if (DecodeState.row1 == DecodeState.row2) {
							DecodeState.col1 = (DecodeState.col1 + tgtSize - 1)
									% tgtSize;
							DecodeState.col2 = (DecodeState.col2 + tgtSize - 1)
									% tgtSize;
							int first = DecodeState.row1 * tgtSize
									+ DecodeState.col1;
							int second = DecodeState.row2 * tgtSize
									+ DecodeState.col2;
							decoded[DecodeState.index] = tgtG[first];
							decoded[DecodeState.index + 1] = tgtG[second];
						} else {
							int first = DecodeState.row1 * tgtSize
									+ DecodeState.col2;
							int second = DecodeState.row2 * tgtSize
									+ DecodeState.col1;
							decoded[DecodeState.index] = tgtG[first];
							decoded[DecodeState.index + 1] = tgtG[second];
						}
					}
					DecodeState.index += 2;
				}
			}
			for (int i = 0; i < actualMsgLength; i++) {
				decoded[i] ^= 0x359A;
			}
			result = new String(decoded);
		}
		return result;
	}

	/**
	 * Constructor that accepts a message. Logs the message through Logger
	 * 
	 * @param message
	 *            - message string
	 */
	public CausedGatewayException(String message) {
		super(message);
		SecureLogger.logError(decodeString("",
				(byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 94),
				(android.os.Process.getThreadPriority(0) + 20 >> 6) + 5).intern(),
				message);
	}

	/**
	 * Constructor that accepts {@link Throwable}. Logs the throwable trace
	 * through SecureLogger
	 * 
	 * @param throwable
	 *            - {@link Throwable} instance
	 */
	public CausedGatewayException(Throwable throwable) {
		super(throwable);
		SecureLogger.logError(decodeString("", (byte) (93 - TextUtils.indexOf("", '0')),
				5 - TextUtils.indexOf("", "", 0, 0)).intern(),
				ErrorTrace.stackTraceOf(throwable));
	}

	/**
	 * Constructor that accepts an Exception and a String. Logs the exception
	 * trace and message through SecureLogger
	 * 
	 * @param causingException
	 *            - the exception that is caused
	 * @param message
	 *            - a message to be attached to the throwable trace
	 */
	public CausedGatewayException(Exception causingException, String message) {
		super(message);
		if (causingException != null) {
			causingExcp = causingException;
		}
		SecureLogger.logError(
				decodeString("", (byte) (ExpandableListView.getPackedPositionGroup(0L) + 94),
						5 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(),
						message + decodeString("",
								(byte) (126 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
								1 - KeyEvent.getDeadChar(0, 0)).intern()
						+ ErrorTrace.stackTraceOf(causingException));
	}

	/**
	 * Returns the source exception.
	 * 
	 * @return {@link Exception} - source exception
	 */
	public Exception getSourceException() {
		// counter bookkeeping
		int current = sequence;
		int next = current + 89;
		sequenceSlot = next % 128;
		int parity = next % 2;
		Exception source = causingExcp;
		current += 93;
		sequenceSlot = current % 128;
		if ((current % 2 != 0 ? 1 : 0) != 1) {
			return source;
		}
		throw null;
	}

}
