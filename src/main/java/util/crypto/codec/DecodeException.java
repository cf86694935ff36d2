package util.crypto.codec;

/**
 * Decode exception
 */
public final class DecodeException extends Exception {
	private static final long serialVersionUID = 1932410284941818677L;

	public DecodeException(String m) {
		super(m);
	}

	/**
	 * Decode exception with cause
	 * 
	 * @param m
	 *            The message
	 * @param c
	 *            The cause
	 */
	public DecodeException(String m, Throwable c) {
		super(m, c);
	}
}
