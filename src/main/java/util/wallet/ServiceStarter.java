package util.wallet;

import com.welrotec.mfs.fenlafen.exception.ProcessingException;
import com.welrotec.mfs.fenlafen.exception.c_2;

/**
 * Asks for the wallet service to start (DCMBroadcastService, on the card manager's start action).
 * Its callers show no service it starts: it keeps the request, and whether it was forced; a cancel
 * (PaymentSession, on a refused verification) drops the request.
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

	public static synchronized void cancel(boolean force) throws c_2
	{
		requested = false;
		forced = force;
	}
}
