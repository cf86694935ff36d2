package util.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.galtador.welrotec.d1.core.CoreException;
import com.galtador.welrotec.d1.core.ResultCallback;
import com.galtador.welrotec.d1.core.a_2;
import com.galtador.welrotec.d1.core.b_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class that contains instances of threadpools we can use. Furthermore, 
 * it provides several convenience methods to easily dispatch
 * stuff on the main thread or other threads
 * 
 *
 */
public final class Dispatcher 
{
    public static final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool();

	/**
	 * Gets or creates the singleton dispatcher instance, and returns it
	 * @return 	the singleton dispatcher instance
	 */
	public static synchronized Dispatcher getInstance() 
	{
		if (instance == null) 
		{
			instance = new Dispatcher();
		}
		return instance;
	}

	/**
	 * Delivers the failure to the callback on the cached thread pool
	 */
	public static <T> void postFailure(final ResultCallback<T> argValue, final CoreException argFailure) 
	{
		// The callback runs on a pool thread, not the caller's thread, so it may run after this
		// method returns and concurrently with other posted results.
		cachedExecutor.execute(new Runnable() 
		{
			public final void run() 
			{				
				argValue.onError(argFailure);
			}
		});
	}

	/**
	 * Delivers the result to the callback on the cached thread pool
	 */
	public static <T> void postSuccess(final ResultCallback<T> argValue, final T argResult) 
	{
		// Several postSuccess or postFailure calls are not ordered relative to each other, since
		// the cached pool may run them on different threads.
		cachedExecutor.execute(new Runnable() 
		{
			public final void run() 
			{
				argValue.onSuccess(argResult);
			}
		});
	}

	/**
	 * Wraps a callback so that whenever a result is delegated it will be 
	 * dispatched on the main thread.
	 * 
	 * @param argValue	the callback to wrap
	 * @return 			a callback that doesn't actually return data but merely sends it to the underlying callback
	 * 					on the main thread.
	 */
	public static <T> ResultCallback<T> mainThreadCallback(final ResultCallback<T> argValue) 
	{
		// Each result is reposted to the main looper, so the wrapped callback always runs on the
		// main thread, in the order the results were posted.
		ResultCallback<T> intentionalPart5 = new ResultCallback<T>() 
		{
			@Override
			public final void onError(final CoreException argFailure) 
			{
				// getInstance is synchronized and creates the dispatcher lazily on first use, so
				// this is also where the main handler gets built.
				Dispatcher.getInstance().getMainHandler().post(new Runnable() 
				{
					public final void run() 
					{
						argValue.onError(argFailure);
					}
				});
			}

			@Override
			public final void onSuccess(final T argData) 
			{
				Dispatcher.getInstance().getMainHandler().post(new Runnable() 
				{
					public final void run() 
					{
						argValue.onSuccess(argData);
					}
				});
			}
		};
		return intentionalPart5;
	}

	/**
	 * The same for the card SDK's asynchronous callback ({@code util.payment.profile.SecureClient} wraps one):
	 * its value and its error are each handed on on the main thread.
	 */
	public static <T> a_2<T> mainThreadCallback(final a_2<T> argValue)
	{
		return new a_2<T>()
		{
			@Override
			public final void a(final b_2 argFailure)
			{
				Dispatcher.getInstance().getMainHandler().post(() -> argValue.a(argFailure));
			}

			@Override
			public final void onSuccess(final T argData)
			{
				Dispatcher.getInstance().getMainHandler().post(() -> argValue.onSuccess(argData));
			}
		};
	}
	
	/**
	 * @return the singleton main handler to interact with the singleton main thread
	 */
	public final Handler getMainHandler() 
	{
		return mainHandler;
	}
	
	/**
	 * Gets a threadpool we can use
	 */
	public final ExecutorService getThreadPool() 
	{
		// This pool is separate from the static cachedExecutor; work sent here does not share
		// threads with postSuccess or postFailure.
		return threadPool;
	}
	
	// ----------------------------------------------------------
	// Construction
	// ----------------------------------------------------------
	
	public Dispatcher() 
	{
		// Bound to the main looper whatever thread constructs the dispatcher, so posts always land
		// on the main thread.
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.threadPool = Executors.newCachedThreadPool();
	}

	// -----------------------------------------------------------------
	// Instance member data
	// -----------------------------------------------------------------

	/** Handler for the main thread rather than our worker thread */
	private final Handler mainHandler;

	/** Cached thread pool for background work */
	private final ExecutorService threadPool;

	// -----------------------------------------------------------------
	// Static member data
	// -----------------------------------------------------------------
	
	/** Singleton instance */
	private static Dispatcher instance;

} // end class
