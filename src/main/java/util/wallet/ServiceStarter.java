package util.wallet;

import com.welrotec.mfs.fenlafen.exception.ProcessingException;

/**
 * Asks for the wallet service to start (DCMBroadcastService, on the card manager's start action).
 * Its callers show no service it starts: it keeps the request, and whether it was forced.
 */
public final class ServiceStarter
{
	private static boolean requested;
	private static boolean forced;

	private ServiceStarter()
	{
	}

	public static synchronized void start(boolean force) throws ProcessingException
	{
		requested = true;
		forced = force;
	}
}
