package util.crypto.mode;

/**
 * A channel exception
 */
public final class ChannelException extends Exception {
	private static final long serialVersionUID = -3796529400124172389L;
	private ChannelReason reason;

	/**
	 * Constructor
	 * 
	 * @param humanMessage
	 *            A message
	 */
	public ChannelException(String humanMessage) {
		super(humanMessage);
	}

	/**
	 * Constructor
	 * 
	 * @param r
	 *            The reason
	 * @param humanMessage
	 *            A message
	 * @param initialCause
	 *            The initial cause
	 */
	public ChannelException(ChannelReason r, String humanMessage,
			Throwable initialCause) {
		super(humanMessage, initialCause);
		reason = r;
	}
}
