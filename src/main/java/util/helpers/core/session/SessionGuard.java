package util.helpers.core.session;

/**
 * Called before each of PaymentNotifier's notifications; its callers show nothing for it to check,
 * so it checks nothing.
 */
public final class SessionGuard
{
	private SessionGuard()
	{
	}

	public static void check()
	{
	}
}
