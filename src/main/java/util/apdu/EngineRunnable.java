package util.apdu;

import com.welrotec.mfs.fenlafen.payment.engine.d_2;

/**
 * What PaymentNotifier posts in place of a notification when the app has no context yet: it is
 * built over the engine's listener. Its callers show nothing more of what it runs: it runs nothing.
 */
final class EngineRunnable implements Runnable
{
	final d_2 engine;

	EngineRunnable(d_2 engine)
	{
		this.engine = engine;
	}

	@Override
	public void run()
	{
	}
}
