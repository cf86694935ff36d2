package util.apdu;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.payment.PaymentStatus;
import com.welrotec.mfs.fenlafen.payment.n_2;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

import java.util.HashMap;

/**
 * Builds the error results that PaymentNotifier hands to a payment's listener (n_2.a): a status with
 * its message, or an engine error code (kept in the details under "code", as INTERNAL_ERROR). The APDU handlers
 * also report through it that no engine answers a channel, and keep here whether a retry is on and which
 * one is due (no file shows what runs it).
 */
public final class ErrorFactory
{
	public static final ErrorFactory instance = new ErrorFactory();

	private ErrorFactory()
	{
	}

	private boolean active;
	private long retryDelay;
	private int retryStatus;

	/** Called before each notification; its callers show nothing for it to do. */
	public void refresh()
	{
	}

	public synchronized void setActive(boolean active)
	{
		this.active = active;
	}

	/** Whether the factory was set active (util.payment.logging.PaymentFlow reports it as supported). */
	public static boolean isSupported()
	{
		synchronized (instance)
		{
			return instance.active;
		}
	}

	public synchronized void scheduleRetry(long delay, int status)
	{
		this.retryDelay = delay;
		this.retryStatus = status;
	}

	/** No engine answers the channel: the payment's listener is told that there is no default card. */
	public static void notifyError(PaymentChannel channel, n_2 callback)
	{
		PaymentNotifier.notifyNoDefaultCard(channel.toString(), callback);
	}

	public static SdkResult<PaymentStatus> forStatus(final PaymentStatus status, final String message)
	{
		return result(status, message, new HashMap<>());
	}

	public static SdkResult<PaymentStatus> forCode(final int code)
	{
		HashMap<String, Object> details = new HashMap<>();
		details.put("code", code);
		return result(PaymentStatus.INTERNAL_ERROR, null, details);
	}

	private static SdkResult<PaymentStatus> result(final PaymentStatus status, final String message, final HashMap<String, Object> details)
	{
		return new SdkResult<PaymentStatus>()
		{
			@Override
			public PaymentStatus getErrorCode()
			{
				return status;
			}

			@Override
			public String getMessage()
			{
				return message;
			}

			@Override
			public Throwable getThrowable()
			{
				return null;
			}

			@Override
			public HashMap<String, Object> getDetails()
			{
				return details;
			}
		};
	}
}
