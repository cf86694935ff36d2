/*
 * Specialises the generic session for authentication. It installs an authentication result and
 * passes false as the extra StartDataProviders argument. It also replaces the running stage with
 * one that ends the session once the authenticator reports a user. An optional Paused stage can be
 * chained after that running stage, so the session holds before the stop stages that the base
 * class attaches.
 */
package com.veldenia.smma.session;

import android.app.Activity;

import bolts.Task;

import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.result.AuthSessionResult;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import com.veldenia.smma.session.state.Paused;
import com.veldenia.smma.session.state.RecognizerSessionState;
import com.veldenia.smma.session.state.Running;
import com.veldenia.smma.session.state.StartDataProviders;
import com.veldenia.smma.session.time.TimeoutProvider;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * This class defines the states used during authentication operations.
 */
public class AuthSession extends RecognizerSession<MultiAuthenticator, AuthParams, AuthListener, AuthSession> {
	protected boolean _pauseAfterRecognition = false;

	public AuthSession(
			Activity context,
			AuthParams params,
			List<RecognizerDataProvider> dataProviders,
			TimeoutProvider timeout
	) {
		// Null executors make the base constructor fall back to its defaults; no silence timeout
		// is passed, so a timeout here ends as TimedOut rather than SilenceTimedOut.
		this(context, params, dataProviders, timeout, null, null);
	}

	public AuthSession(
			Activity context,
			AuthParams params,
			List<RecognizerDataProvider> dataProviders,
			TimeoutProvider timeout,
			Executor executor,
			Executor backgroundExecutor
	) {
		super(context, params, dataProviders, timeout, null, executor, backgroundExecutor);
		_sessionResult = new AuthSessionResult(params);
	}

	@Override
	public Task<ExitReason> createRunningState(Task<ExitReason> prevTask, AuthSession session) {
		// onSuccessTask runs Authenticating only when the earlier stages succeeded; a faulted or
		// cancelled chain skips it.
		prevTask = prevTask.onSuccessTask(new Authenticating(session), getExecutor());

		// The flag is read when start() builds the chain, so it must be set before start() to take
		// effect.
		if (_pauseAfterRecognition) {
			prevTask = prevTask.onSuccessTask(new Paused(session, true), getExecutor());
		}

		return prevTask;
	}

	@Override
	protected RecognizerSessionState<MultiAuthenticator, AuthParams, AuthSession> createStartDataProvidersState() {
		return new StartDataProviders<>(getRecognitionSession(), _dataProviders, false);
	}

	/**
	 * Turns on a pause after recognition, before the session is stopped.
	 */
	public void setPauseAfterRecognition(boolean pauseAfterRecognition) {
		_pauseAfterRecognition = pauseAfterRecognition;
	}

	protected class Authenticating extends Running<MultiAuthenticator, AuthParams, AuthSession> {
		public Authenticating(AuthSession session) {
			super(session);
		}

		/**
		 * Posts the exit to the session executor instead of exiting on the thread that delivered
		 * the data.
		 */
		protected void authenticated() {
			((AuthSession) _recognitionSession).getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					exit(ExitReason.Completed);
				}
			});
		}

		@Override
		protected void onRecognitionDataReceived(int dataType) {
			// Each data arrival rechecks the authenticator's current result: a non-empty user
			// counts as success, while an empty one leaves the state running until more data, a
			// timeout or an abort.
			boolean authenticated = !((AuthSession) _recognitionSession).getRecognizer().getAuthenticationResult().getUser().isEmpty();

			if (authenticated) {
				authenticated();
			}
		}
	}
}
