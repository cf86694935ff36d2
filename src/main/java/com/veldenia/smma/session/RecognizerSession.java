/*
 * Drives one recognition session as a chain of Bolts tasks, one per state. Inited comes first;
 * then permissions and data-provider start run beside recognizer loading; then recognizer start,
 * running, data-provider stop, recognizer stop and Stopped. States register through enter and
 * exit, and the foreground one in _state receives the data-provider, recognition-data, timeout,
 * pause and abort callbacks; a thrown exception becomes an exit of that state on the session
 * executor. Subclasses reshape the chain by overriding the create methods. teardown drops all
 * references, after which the forwarding callbacks do nothing.
 */
package com.veldenia.smma.session;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import bolts.Continuation;
import bolts.Task;

import com.veldenia.smma.DataContainer;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.result.RecognizerSessionResult;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import com.veldenia.smma.session.executors.HandlerExecutor;
import com.veldenia.smma.session.state.GetPermissions;
import com.veldenia.smma.session.state.Inited;
import com.veldenia.smma.session.state.LoadRecognizer;
import com.veldenia.smma.session.state.Paused;
import com.veldenia.smma.session.state.RecognizerSessionState;
import com.veldenia.smma.session.state.Running;
import com.veldenia.smma.session.state.StartDataProviders;
import com.veldenia.smma.session.state.StartRecognizer;
import com.veldenia.smma.session.state.StopDataProviders;
import com.veldenia.smma.session.state.StopRecognizer;
import com.veldenia.smma.session.state.Stopped;
import com.veldenia.smma.session.time.TimeoutProvider;
import com.veldenia.util.BoltsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class defines the base class used for managing the lifecycle and data processing flow of
 * a recognition session through its various states.
 */
public class RecognizerSession<
		T extends MultiRecognizer,
		P extends SmmaParams<T>,
		U extends RecognizerSession.RecognitionSessionListener<T, P>,
		C extends RecognizerSession<T, P, U, C>
		> implements RecognizerDataProvider.RecognitionDataListener, TimeoutProvider.TimeoutListener {
	public static final String FIELD_NAME = "session";

	protected Logger _logger = LoggerFactory.getLogger(getClass());

	protected P _params;
	protected Activity _context;
	/**
	 * Most recently entered foreground state; exit does not clear it, so it stays set until
	 * another foreground state enters or teardown runs.
	 */
	protected RecognizerSessionState<T, P, C> _state;
	/**
	 * Non-foreground state entered alongside the foreground one; cleared when it exits and also
	 * aborted by abort.
	 */
	protected RecognizerSessionState<T, P, C> _backgroundState;
	protected T _recognizer;
	protected List<RecognizerDataProvider> _dataProviders;
	/**
	 * Runs every chained state except the two parallel chains, plus the exits and error reports
	 * posted from callbacks.
	 */
	protected Executor _executor;
	protected Executor _backgroundExecutor;
	protected List<U> _listeners;
	protected List<RecognitionStateListener> _stateListeners;
	protected TimeoutProvider _timeoutProvider;
	/**
	 * In this class it is compared by reference in onTimeout to tell a silence timeout from the
	 * overall one.
	 */
	protected TimeoutProvider _silenceTimeoutProvider;
	protected RecognizerSessionResult<T, P> _sessionResult;
	protected File _sessionLogDir;
	protected RecognizerDataProvider.DataProviderError _errorCode;
	protected Exception _lastException;

	public RecognizerSession(
			Activity context,
			P params,
			List<RecognizerDataProvider> dataProviders,
			TimeoutProvider timeout,
			TimeoutProvider silenceTimeout,
			Executor executor,
			Executor backgroundExecutor
	) {
		_context = context;
		_params = params;

		// We want to hold our own copy
		_dataProviders = new ArrayList<>();
		_dataProviders.addAll(dataProviders);

		// If they didn't set an executor for us, lets just run on the UI thread.
		_executor = executor == null ? new HandlerExecutor(new Handler(Looper.getMainLooper())) : executor;
		// A null background executor falls back to the Bolts shared background executor.
		_backgroundExecutor = backgroundExecutor == null ? Task.BACKGROUND_EXECUTOR : backgroundExecutor;

		_listeners = new ArrayList<>();
		_stateListeners = new ArrayList<>();
		_timeoutProvider = timeout;
		_silenceTimeoutProvider = silenceTimeout;
		_state = null;
	}

	public void abort() {
		// Uses Aborted, unless the session is still in GetPermissions, where abort(ExitReason)
		// records Perms instead.
		abort(ExitReason.Aborted);
	}

	/**
	 * Builds each array into a chain hanging off the same predecessor and merges their two exit
	 * reasons into one task. Both chains use the Bolts UI-thread executor rather than the session
	 * executor.
	 */
	protected Task<ExitReason> createParallelStates(Task<ExitReason> prevTask, Continuation<ExitReason, Task<ExitReason>>[] stateA, Continuation<ExitReason, Task<ExitReason>>[] stateB) {
		List tasks = new ArrayList<>();

		// RecognizerSessionState chain B
		Task recognizerChain = BoltsUtils.onSuccessChain(prevTask, Arrays.asList(stateB), Task.UI_THREAD_EXECUTOR);
		tasks.add(recognizerChain);

		// RecognizerSessionState chain A
		Task dataProviderChain = BoltsUtils.onSuccessChain(prevTask, Arrays.asList(stateA), Task.UI_THREAD_EXECUTOR);
		tasks.add(dataProviderChain);

		return BoltsUtils.whenAll(tasks, new BoltsUtils.ResultAggregator<ExitReason>() {
			@Override
			public ExitReason getResult(List<ExitReason> results) {
				// Sorting in descending natural order and taking the first element returns the
				// greatest exit reason, so whichever chain reports the higher-ranked reason
				// decides the combined outcome.
				Collections.sort(results, Collections.reverseOrder());
				return results.get(0);
			}
		});
	}

	/**
	 * Declare an RecognizerSessionState as having entered
	 *
	 * @param state the RecognizerSessionState which has entered
	 */
	public void enter(RecognizerSessionState<T, P, C> state) {
		// Foreground states replace _state, which the callbacks forward to; other states go to the
		// background slot, so one of each can be active at a time.
		if (state.isForeground()) {
			_state = state;
		} else {
			_backgroundState = state;
		}
	}

	/**
	 * Declare an RecognizerSessionState as having exited
	 *
	 * @param state the RecognizerSessionState which has exited
	 */
	public void exit(RecognizerSessionState<T, P, C> state) {
		// Only the background slot is cleared; the foreground slot keeps the exiting state until
		// the next foreground enter, so callbacks arriving between states still reach it.
		if (!state.isForeground()) {
			_backgroundState = null;
		}
	}

	@Override
	public void onDataProviderErrored(RecognizerDataProvider caller, RecognizerDataProvider.DataProviderError error) {
		// Reading _state once into a local keeps the null check and the call on the same object
		// even if teardown nulls the field in between.
		RecognizerSessionState<T, P, C> state = _state;
		if (state == null) return;

		// Exceptions are not rethrown to the data provider; they end the current state with that
		// exception on the session executor.
		try {
			state.onDataProviderErrored(caller, error);
		} catch (Exception e) {
			reportErrorOnMainThread(e);
		}
	}

	@Override
	public void onDataProviderReady(RecognizerDataProvider caller) {
		RecognizerSessionState<T, P, C> state = _state;
		if (state == null) return;

		try {
			state.onDataProviderReady(caller);
		} catch (Exception e) {
			reportErrorOnMainThread(e);
		}
	}

	@Override
	public void onDataProviderReleased(RecognizerDataProvider caller) {
		RecognizerSessionState<T, P, C> state = _state;
		if (state == null) return;

		try {
			state.onDataProviderReleased(caller);
		} catch (Exception e) {
			reportErrorOnMainThread(e);
		}
	}

	public void onFaceStateUpdated(FaceRecognizerState state) {
		for (RecognitionStateListener listener : _stateListeners) {
			listener.onFaceStateUpdated(state);
		}
	}

	public void onFaceUnavailable() {
		for (RecognitionStateListener listener : _stateListeners) {
			listener.onFaceUnavailable();
		}
	}

	public void onInit() {
		for (U listener : _listeners) {
			listener.onRecognitionSessionInit(_params);
		}
	}

	public void onLoaded() {
		for (U listener : _listeners) {
			listener.onRecognitionSessionLoaded(_params, _recognizer);
		}
	}

	public void onPaused() {
		for (U listener : _listeners) {
			listener.onRecognitionSessionPaused();
		}
	}

	@Override
	public void onRecognitionData(int dataType, DataContainer data) {
		RecognizerSessionState<T, P, C> state = _state;
		if (state == null) return;

		try {
			state.onRecognitionData(dataType, data);
		} catch (Exception e) {
			reportErrorOnMainThread(e);
		}
	}

	public void onRegeneration() {
		for (U listener : _listeners) {
			listener.onRegeneration();
		}
	}

	public void onRunning() {
		for (U listener : _listeners) {
			listener.onRecognitionSessionStarted(_params, _recognizer);
		}
	}

	/**
	 * Treated as an overall timeout, since a null provider never matches the silence provider.
	 */
	public void onTimeout() {
		onTimeout(null);
	}

	public void onVoiceStateUpdated(VoiceRecognizerState state) {
		for (RecognitionStateListener listener : _stateListeners) {
			listener.onVoiceStateUpdated(state);
		}
	}

	public void onVoiceUnavailable() {
		for (RecognitionStateListener listener : _stateListeners) {
			listener.onVoiceUnavailable();
		}
	}

	public void recognitionFinished(ExitReason reason) {
		_logger.debug("recognitionFinished: {}", reason);
		// The reason is stored before listeners run, so a listener reading the session result
		// already sees it.
		_sessionResult.setExitReason(reason);

		for (U listener : _listeners) {
			listener.onRecognitionSessionFinished(_sessionResult.getExitReason(), _recognizer);
		}
	}

	public byte[] regenerate() {
		try {
			// The current params are copied into a fresh EnrollParams through a JSON round trip
			// before regenerating. A JSON error surfaces unchecked as a RuntimeException.
			EnrollParams params = new EnrollParams(getContext());
			params.fromJSON(getParams().toJSON());
			return params.regenerate();
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	public void setRecognizer(T recognizer) {
		_recognizer = recognizer;
		// A load that finishes after an abort has torn the session down finds no result.
		RecognizerSessionResult<T, P> result = _sessionResult;
		if (result != null) {
			result.setRecognizer(recognizer);
		}
	}

	public void start() {
		// The whole chain is built on an uncompleted task and only released by setResult at the
		// end, so every continuation is attached before the first state runs.
		Task.TaskCompletionSource tcs = Task.create();
		Task<ExitReason> initTask = tcs.getTask();

		// These arrays become chains A and B of createParallelStates: permissions must finish
		// before data providers start, while recognizer loading runs beside them.
		Continuation<ExitReason, Task<ExitReason>>[] providerChain = new Continuation[] {
				createGetPermissionsState(),
				createStartDataProvidersState()
		};

		Continuation<ExitReason, Task<ExitReason>>[] recognizerChain = new Continuation[] {
				createLoadRecognizerState()
		};

		initTask = createInitState(initTask, getRecognitionSession());
		initTask = createParallelStates(initTask, providerChain, recognizerChain);
		// Each create step appends to the task returned by the previous one; subclasses override
		// these to insert or replace stages.
		initTask = createStartRecognizerState(initTask, getRecognitionSession());
		initTask = createRunningState(initTask, getRecognitionSession());

		// continueWithTask runs the stop stages even when an earlier stage faulted or was
		// cancelled, so the providers and the recognizer are stopped whatever the outcome.
		Task<ExitReason> stopProviderTask = initTask.continueWithTask(
				createStopDataProvidersState(),
				getExecutor()
		);

		Task<ExitReason> stopRecognizerTask = stopProviderTask.continueWithTask(
				createStopRecognizerState(),
				getExecutor()
		);

		// The returned task is not kept; once the source is completed the chain runs on its own.
		createStoppedState(stopRecognizerTask, getRecognitionSession());

		tcs.setResult(ExitReason.None);
	}

	public void teardown() {
		// Afterwards _state is null, so forwarding callbacks and posted error reports return
		// early, and setRecognizer and abort skip the missing result.
		_listeners.clear();
		_stateListeners.clear();
		_context = null;
		_recognizer = null;
		_dataProviders = null;
		_timeoutProvider = null;
		_silenceTimeoutProvider = null;
		_sessionResult = null;
		_state = null;
		_backgroundState = null;
	}

	public void unPause() {
		RecognizerSessionState<T, P, C> state = _state;
		if (state == null) return;

		try {
			state.unPause();
		} catch (Exception e) {
			reportErrorOnMainThread(e);
		}
	}

	/**
	 * The exit reason is recorded before the state is asked to abort, and Perms replaces the given
	 * reason while permissions are being requested.
	 */
	public void abort(ExitReason reason) {
		_logger.debug("abort: {}", reason);

		RecognizerSessionResult<T, P> result = _sessionResult;
		if (result != null) {
			result.setExitReason(_state instanceof GetPermissions ? ExitReason.Perms : reason);
		}

		RecognizerSessionState<T, P, C> state = _state;
		if (state == null) return;

		try {
			// The foreground state is aborted first; if it throws, the background state is not
			// aborted and the exception is reported instead.
			state.abortAuthentication(reason);

			RecognizerSessionState<T, P, C> backgroundState = _backgroundState;
			if (backgroundState != null) {
				backgroundState.abortAuthentication(reason);
			}
		} catch (Exception e) {
			reportErrorOnMainThread(e);
		}
	}

	@Override
	public void onTimeout(TimeoutProvider timeout) {
		if (_state == null) return;

		try {
			// Identity comparison: only the exact silence provider instance yields
			// SilenceTimedOut, and a null or any other provider yields TimedOut.
			ExitReason exitReason = (timeout != null && timeout == _silenceTimeoutProvider) ? ExitReason.SilenceTimedOut : ExitReason.TimedOut;
			_logger.debug("onTimeout {}", exitReason);
			// Ends the current state directly on the calling thread, unlike caught exceptions,
			// which are posted to the executor.
			_state.exit(exitReason);
		} catch (Exception e) {
			reportErrorOnMainThread(e);
		}
	}

	public void addListener(U callback) {
		if (callback == null) {
			return;
		}

		_listeners.add(callback);
	}

	public void addStateListener(RecognitionStateListener callback) {
		_stateListeners.add(callback);
	}

	/**
	 * start() uses the create methods that return a bare state as continuations. The Task-taking
	 * ones append their state to the given task with onSuccessTask. createStoppedState is the
	 * exception: it uses continueWithTask, so Stopped runs whatever the outcome.
	 */
	protected RecognizerSessionState<T, P, C> createGetPermissionsState() {
		return new GetPermissions<>(getRecognitionSession(), _dataProviders);
	}

	protected Task<ExitReason> createInitState(Task<ExitReason> prevTask, C session) {
		return prevTask.onSuccessTask(new Inited(session), getExecutor());
	}

	protected RecognizerSessionState<T, P, C> createLoadRecognizerState() {
		return new LoadRecognizer<>(getRecognitionSession());
	}

	protected Task<ExitReason> createRunningState(Task<ExitReason> prevTask, C session) {
		return prevTask.onSuccessTask(new Running(session), getExecutor());
	}

	protected RecognizerSessionState<T, P, C> createStartDataProvidersState() {
		return new StartDataProviders<>(getRecognitionSession(), _dataProviders);
	}

	protected Task<ExitReason> createStartRecognizerState(Task<ExitReason> prevTask, C session) {
		return prevTask.onSuccessTask(new StartRecognizer(getRecognitionSession()), getExecutor());
	}

	protected RecognizerSessionState<T, P, C> createStopDataProvidersState() {
		return new StopDataProviders<>(getRecognitionSession(), _dataProviders);
	}

	protected RecognizerSessionState<T, P, C> createStopRecognizerState() {
		return new StopRecognizer<>(getRecognitionSession());
	}

	protected Task<ExitReason> createStoppedState(Task<ExitReason> prevTask, C session) {
		return prevTask.continueWithTask(new Stopped<>(session), getExecutor());
	}

	public Executor getBackgroundExecutor() {
		return _backgroundExecutor;
	}

	public Activity getContext() {
		return _context;
	}

	public RecognizerSessionState<T, P, C> getCurrentState() {
		return _state;
	}

	public List<RecognizerDataProvider> getDataProviders() {
		return _dataProviders;
	}

	public RecognizerDataProvider.DataProviderError getErrorCode() {
		return _errorCode;
	}

	public void setErrorCode(RecognizerDataProvider.DataProviderError errorCode) {
		_errorCode = errorCode;
	}

	public Executor getExecutor() {
		return _executor;
	}

	public Exception getLastException() {
		return _lastException;
	}

	public void setLastException(Exception lastException) {
		_lastException = lastException;
	}

	public Logger getLogger() {
		return _logger;
	}

	public P getParams() {
		return _params;
	}

	protected C getRecognitionSession() {
		// Unchecked self-cast; it holds as long as each subclass passes itself as C, as
		// AuthSession and EnrollSession do.
		return (C) this;
	}

	public T getRecognizer() {
		return _recognizer;
	}

	public RecognizerSessionResult getSessionResult() {
		return _sessionResult;
	}

	public TimeoutProvider getSilenceTimeoutProvider() {
		return _silenceTimeoutProvider;
	}

	public TimeoutProvider getTimeoutProvider() {
		return _timeoutProvider;
	}

	/**
	 * True only while the last entered foreground state is a Paused state.
	 */
	public boolean isPaused() {
		return _state instanceof Paused;
	}

	public void removeListener(U callback) {
		_listeners.remove(callback);
	}

	public void removeStateListener(RecognitionStateListener callback) {
		_stateListeners.remove(callback);
	}

	/**
	 * Runs later on the session executor and reads _state at that point, so the error exits
	 * whichever foreground state is current then, or is dropped after teardown.
	 */
	protected void reportErrorOnMainThread(final Exception exception) {
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				RecognizerSessionState<T, P, C> state = _state;
				if (state == null) return;
				state.exit(exception);
			}
		});
	}

	/**
	 * Interface definition that state listeners must implement in order to be notified about
	 * recognition state changes.
	 */
	public interface RecognitionStateListener {
		void onFaceStateUpdated(FaceRecognizerState state);
		void onFaceUnavailable();

		void onVoiceStateUpdated(VoiceRecognizerState state);
		void onVoiceUnavailable();
	}

	/**
	 * Interface definition that session listeners must implement in order to be notified about
	 * a recognition session.
	 *
	 * @param <T> The type of recognizer
	 * @param <P> The type of parameters
	 */
	public interface RecognitionSessionListener<T extends MultiRecognizer, P extends SmmaParams<T>> {
		/**
		 * Called when a recognition session has been finished.
		 *
		 * @param exitReason the reason why the session ended
		 * @param recognizer the recognizer that was used
		 */
		void onRecognitionSessionFinished(ExitReason exitReason, T recognizer);

		/**
		 * Called when a recognition session has been initialized.
		 *
		 * @param params the parameters that were passed to the session
		 */
		void onRecognitionSessionInit(P params);

		/**
		 * Called when a recognition session has been loaded.
		 *
		 * @param params     the parameters that were passed to the session
		 * @param recognizer the recognizer that was used
		 */
		void onRecognitionSessionLoaded(P params, T recognizer);

		/**
		 * Called when a recognition session has been paused.
		 */
		void onRecognitionSessionPaused();

		/**
		 * Called when a recognition session has been started.
		 *
		 * @param params     the recognition params used during the session
		 * @param recognizer the recognizer that was used
		 */
		void onRecognitionSessionStarted(P params, T recognizer);

		/**
		 * Called when a recognition session has been regenerated.
		 */
		void onRegeneration();
	}
}
