package util.apdu;

/**
 * The channel of the current contactless session: a session that begins gets the read timeout
 * of the configuration, and a session that is reset disconnects it.
 */
public final class ChannelController
{
	public static final ChannelController channel = new ChannelController();

	private long timeout;
	private boolean connected;

	public void setTimeout(long timeout)
	{
		this.timeout = timeout;
		connected = true;
	}

	public void disconnect()
	{
		connected = false;
	}
}
