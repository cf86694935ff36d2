package util.apdu;

import com.welrotec.mfs.fenlafen.payment.a_2;
import com.welrotec.mfs.fenlafen.payment.engine.d_2;
import com.welrotec.mfs.fenlafen.payment.n_2;

/**
 * The payment under way: the HCE service the reader's commands came through, the payment's
 * listener and the engine's listener. Callers reach the one instance as {@code context} and
 * {@code holder}. No code in the tree registers a listener yet, so both are null.
 */
public final class PaymentContext
{
	public static final PaymentContext context = new PaymentContext();
	public static final PaymentContext holder = context;

	private a_2 service;
	private n_2 callback;
	private d_2 engine;

	private PaymentContext()
	{
	}

	/** The HCE service that passes the reader's commands on. */
	public synchronized void attach(a_2 service)
	{
		this.service = service;
	}

	public synchronized n_2 getCallback()
	{
		return callback;
	}

	public synchronized d_2 getEngine()
	{
		return engine;
	}
}
