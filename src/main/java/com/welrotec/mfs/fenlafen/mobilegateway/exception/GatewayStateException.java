package com.welrotec.mfs.fenlafen.mobilegateway.exception;

import android.view.KeyEvent;
import android.widget.ExpandableListView;

import decoding.BlockCipher;
import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

/**
 * GatewayStateException logs its message or cause through SecureLogger when
 * created.
 * 
 */
public final class GatewayStateException extends Exception {

	private static int[] secretKey = {};

	/**
	 * Decrypts the input integer array with a 16 round block cipher.
	 * 
	 * @param v
	 *            - encrypted integers
	 * @param length
	 *            - number of decoded characters to return
	 * @return the decoded string
	 */
	private static String decodeString(int[] v, int length) {
		synchronized (BlockCipher.lock) {

			char[] buf = new char[4];
			char[] r = new char[v.length << 1];
			int[] k = secretKey.clone();
			BlockCipher.index = 0;
			while (BlockCipher.index < v.length) {
				buf[0] = (char) (v[BlockCipher.index] >> 16);
				buf[1] = (char) v[BlockCipher.index];
				buf[2] = (char) (v[BlockCipher.index + 1] >> 16);
				buf[3] = (char) v[BlockCipher.index + 1];

				BlockCipher.left = (buf[0] << 16) + buf[1];
				BlockCipher.right = (buf[2] << 16) + buf[3];
				BlockCipher.expandKeys(k);
				for (int i = 0; i < 16; i++) {
					BlockCipher.left ^= k[i];
					BlockCipher.right = BlockCipher.round(BlockCipher.left) ^ BlockCipher.right;
					int temporary = BlockCipher.left;
					BlockCipher.left = BlockCipher.right;
					BlockCipher.right = temporary;
				}
				int temporary = BlockCipher.left;
				BlockCipher.left = BlockCipher.right;
				BlockCipher.right = temporary;
				BlockCipher.right ^= k[16];
				BlockCipher.left ^= k[17];
				buf[0] = (char) (BlockCipher.left >>> 16);
				buf[1] = (char) BlockCipher.left;
				buf[2] = (char) (BlockCipher.right >>> 16);
				buf[3] = (char) BlockCipher.right;
				BlockCipher.expandKeys(k);
				r[BlockCipher.index << 1] = buf[0];
				r[(BlockCipher.index << 1) + 1] = buf[1];
				r[(BlockCipher.index << 1) + 2] = buf[2];
				r[(BlockCipher.index << 1) + 3] = buf[3];
				BlockCipher.index += 2;
			}
			return new String(r, 0x00, length);
		}
	}

	/**
	 * Constructor that accepts nothing. Creates an instance with null message
	 * value.
	 */
	public GatewayStateException() {
	}

	/**
	 * Constructor that accepts a message. Logs the message through SecureLogger
	 * 
	 * @param message
	 *            - message string
	 */
	public GatewayStateException(String message) {
		super(message);
		SecureLogger.logError(decodeString(new int[] {},
				5 - ExpandableListView.getPackedPositionGroup(0L)).intern(), message);
	}

	/**
	 * Constructor that accepts a throwable. Logs the throwable trace through
	 * SecureLogger
	 * 
	 * @param throwable
	 *            - throwable instance
	 */
	public GatewayStateException(Throwable throwable) {
		super(throwable);
		SecureLogger.logError(decodeString(new int[] {},
				(byte) KeyEvent.getModifierMetaStateMask() + 6).intern(),
				ErrorTrace.stackTraceOf(throwable));
	}

}
