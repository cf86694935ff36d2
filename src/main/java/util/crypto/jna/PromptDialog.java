/*
 * Coordinates SDK startup through one shared instance that holds a lifecycle state and a map of
 * initializers keyed by id. InitTask picks a transaction configuration, building a default one
 * when none was given, passes it to the native verify step and then releases the shared init
 * latch. SetupTask calls performInit, which marks the state in progress, runs a snapshot of the
 * initializers and then marks the SDK initialized and tells the listener. When performInit throws,
 * SetupTask shuts down SdkManager and reports an error result through notifyFailure, which puts
 * the state back to not initialized. The map is guarded by its own monitor, while the state is
 * volatile and written without that lock.
 */
package util.crypto.jna;

import android.content.Context;

import cc.DecodeState3;
import com.welrotec.mfs.fenlafen.exception.SdkException;
import com.welrotec.mfs.fenlafen.payment.TransactionConfig;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkErrorCode;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkInitListener;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkManager;
import com.welrotec.mfs.fenlafen.exception.ProcessingException;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkInitEvent;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkInitializer;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.auth.session.ErrorTrace;
import util.payment.flow.AuthConfig;
import util.payment.gateway.InitSync;

/**
 * The SDK's start: one instance holding the SDK's state and its initializers by id. The members below the two
 * tasks are written from their callers (SdkManager and the tasks; see README, payments).
 */
public class PromptDialog {

	private static PromptDialog instance;

	private final Map<String, SdkInitializer> initializers = new HashMap<>();
	/**
	 * Volatile so that getState on another thread sees the latest transition, since the state is
	 * written outside the initializers lock.
	 */
	private volatile SdkState state = SdkState.STATE_NOT_INITIALIZED;

	private PromptDialog() {
	}

	/**
	 * Synchronized lazy creation, so concurrent first callers still share a single instance.
	 */
	public static synchronized PromptDialog getInstance() {
		if (instance == null) {
			instance = new PromptDialog();
		}
		return instance;
	}

	public SdkState getState() {
		return state;
	}

	/**
	 * HashMap.get gives null for an id that was never registered or was removed by shutdown.
	 */
	public SdkInitializer getInitializer(String id) {
		synchronized (initializers) {
			return initializers.get(id);
		}
	}

	/** Stops the SDK: back to not initialized, with no initializer held. */
	public void shutdown() {
		state = SdkState.STATE_NOT_INITIALIZED;
		synchronized (initializers) {
			initializers.clear();
		}
	}

	/** Hands the configuration to the native library's start. */
	void applyAuth(Context context, AuthConfig authConfig) {
		NativeLoader.verify(context, authConfig);
	}

	/** Runs each initializer in turn and records the state; a failing one ends the start. */
	void performInit(SdkInitListener listener) throws SdkException {
		state = SdkState.STATE_INITIALIZING_IN_PROGRESS;
		listener.onProgress(SdkInitEvent.SDK_INIT_STARTED, null);
		List<SdkInitializer> started;
		synchronized (initializers) {
			// The values are copied so that initialize runs without holding the lock; lookups and
			// shutdown are not blocked, and a map change during the loop cannot break the
			// iteration.
			started = new ArrayList<>(initializers.values());
		}
		// Runs in HashMap iteration order, which is not registration order. With an empty map the
		// SDK goes straight to initialized.
		for (SdkInitializer initializer : started) {
			try {
				initializer.initialize();
			} catch (ProcessingException e) {
				// Only ProcessingException is wrapped. Any other runtime exception leaves this
				// method unwrapped, and the state stays in progress until SetupTask's generic
				// handler calls notifyFailure.
				throw new SdkException(e.getMessage(), e);
			}
		}
		// Reached only after every initializer has returned without throwing.
		state = SdkState.STATE_INITIALIZED;
		listener.onProgress(SdkInitEvent.SDK_INIT_COMPLETED, null);
		listener.onComplete();
	}

	/** The start failed: back to not initialized, and the listener gets the result. */
	static void notifyFailure(SdkInitListener listener, SdkResult<SdkErrorCode> result) {
		// Static, so it goes through getInstance to reset the state of the one shared instance.
		getInstance().state = SdkState.STATE_NOT_INITIALIZED;
		listener.onResult(result);
	}

	/** Resets each initializer's own start. */
	static void resetInit() {
		List<SdkInitializer> held;
		PromptDialog dialog = getInstance();
		synchronized (dialog.initializers) {
			// The same snapshot as in performInit, so that reset is called outside the lock.
			held = new ArrayList<>(dialog.initializers.values());
		}
		for (SdkInitializer initializer : held) {
			initializer.reset();
		}
	}

	static final class InitTask implements Runnable {

		private static int seedD;
		private static int seedE = 1;
		final PromptDialog outer;
		final Context context;
		final TransactionConfig transactionConfig;

		@Override
		public final void run() {
			int i = seedD;
			seedE = (seedD + 23) % 128;
			@SuppressWarnings("unused") boolean flag = (i % 2) == 0;
			TransactionConfig transactionConfig;

			// Any failure is swallowed; a failing applyAuth still releases the latch.
			try {
				transactionConfig = this.transactionConfig;
				if (transactionConfig == null) {
					// A null configuration is replaced by one built from an empty builder.
					transactionConfig = new TransactionConfig.Builder().build();
					int i1 = seedD;
					seedE = ((i1 ^ 115) + ((i1 & 115) << 1)) % 128;
				}
			} catch (Throwable e) {
				seedE = (seedD + 99) % 128;
				return;
			}

			try {
				// The cast happens inside the try. If the configuration is not an AuthConfig, the
				// ClassCastException is swallowed and the finally block still counts the latch
				// down.
				outer.applyAuth(context, (AuthConfig) transactionConfig);
			} catch (Throwable e) {
				seedE = (seedD + 99) % 128;
				return;
			} finally {
				// The latch is released once applyAuth has returned or failed, so waiters never
				// proceed before auth is tried and never wait forever.
				InitSync.InitLatch.getLatch().countDown();
			}

			int i2 = seedD;
			seedE = (((i2 | 47) << 1) - (i2 ^ 47)) % 128;
			seedE = (seedD + 99) % 128;
		}

		InitTask(final PromptDialog outer, final TransactionConfig transactionConfig, final Context context) {
			this.outer = outer;
			this.transactionConfig = transactionConfig;
			this.context = context;
		}
	}

	static final class SetupTask implements Runnable {

		private static int seedF;
		private static int seedG = 1;
		private static char keyChar;
		private static int keyInt = -1231364113;
		private static long keyLong;

		final PromptDialog outer;
		final SdkInitListener listener;

		// String decoder; not called from this class.
		private static String decrypt(final char key, final String iv, final int bits, final String encoded, final String mask) {
			char payload[] = mask != null ? mask.toCharArray() : null;
			char cipher[] = encoded != null ? encoded.toCharArray() : null;
			char base[] = iv != null ? iv.toCharArray() : null;
			// DecodeState3.index and last are shared static fields, so this lock serializes all
			// callers. The arrays are cloned so that the caller's key material is not changed.
			synchronized (DecodeState3.lock) {
				base = (char[])base.clone();
				payload = (char[])payload.clone();
				base[0] ^= key;
				payload[2] += (char) bits;
				int i = cipher.length;
				char plain[] = new char[i];
				DecodeState3.index = 0;
				do
				{
					if(DecodeState3.index >= i)
						break;
					int j = (DecodeState3.index + 2) % 4;
					int k = (DecodeState3.index + 3) % 4;
					DecodeState3.last = (char)((32718 * base[DecodeState3.index % 4] + payload[j]) % 65535);
					payload[k] = (char)((32718 * base[k] + payload[j]) / 65535);
					base[k] = DecodeState3.last;
					plain[DecodeState3.index] = (char)(int)(cipher[DecodeState3.index] ^ base[k] ^ keyLong ^ keyInt ^ keyChar);
					DecodeState3.index++;
				} while(true);
				return new String(plain);
			}
		}

		@Override
		public final void run() {
			int i = seedG;
			seedF = (seedG + 85) % 128;
			@SuppressWarnings("unused") boolean flag = (i % 2) != 0;

			try {
				// The two handlers differ. Only the generic branch resets the initializers and
				// records the stack trace before reporting SDK_INIT_FAILED, with the exception's
				// message followed by its cause chain.
				outer.performInit(listener);
			} catch (SdkException e) {
				SdkManager.getInstance().shutdown();
				// The error result carries the code, description, cause information and extra data
				// of the SdkException unchanged.
				final ErrorResult result = new ErrorResult<>(e.getCode(), e.getDescription(), e.getCauseInfo(), e.getExtra());
				PromptDialog.notifyFailure(listener, result);
			} catch (Exception e) {
				PromptDialog.resetInit();
				ErrorTrace.stackTraceOf(e);
				SdkManager.getInstance().shutdown();
				final ErrorResult result = new ErrorResult<>(SdkErrorCode.SDK_INIT_FAILED, e.getMessage() + ErrorTrace.buildChainMessage(e), e);
				PromptDialog.notifyFailure(listener, result);
			}
			seedG = (seedF + 1) % 128;
		}

		SetupTask(final PromptDialog outer, final SdkInitListener sdkInitListener) {
			super();
			this.outer = outer;
			listener = sdkInitListener;
		}
	}

}
