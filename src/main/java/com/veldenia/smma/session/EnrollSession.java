/*
 * Specialises the generic session for enrollment. Space is reserved before the recognizer starts,
 * an optional Paused stage can sit between the two, and the enrollment is saved before the base
 * Stopped stage runs. Its running stage ends the session once the enroller reports the enrollment
 * done, subject to a minimum elapsed time. savingEnrollment fans the saving event out to the
 * enroll listeners.
 */
package com.veldenia.smma.session;

import android.app.Activity;

import bolts.Task;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.result.EnrollSessionResult;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import com.veldenia.smma.session.state.Paused;
import com.veldenia.smma.session.state.RecognizerSessionState;
import com.veldenia.smma.session.state.ReserveEnrollmentSpace;
import com.veldenia.smma.session.state.Running;
import com.veldenia.smma.session.state.SaveEnrollment;
import com.veldenia.smma.session.time.TimeoutProvider;

import java.util.List;
import java.util.concurrent.Executor;

public class EnrollSession extends RecognizerSession<MultiEnroller, EnrollParams, EnrollListener, EnrollSession> {
	protected boolean _pauseBeforeRecognition;

	public EnrollSession(
			Activity context,
			EnrollParams params,
			List<RecognizerDataProvider> dataProviders,
			TimeoutProvider timeout,
			TimeoutProvider silenceTimeout
	) {
		this(context, params, dataProviders, timeout, silenceTimeout, null, null);
	}

	public EnrollSession(
			Activity context,
			EnrollParams params,
			List<RecognizerDataProvider> dataProviders,
			TimeoutProvider timeout,
			TimeoutProvider silenceTimeout,
			Executor executor,
			Executor backgroundExecutor
	) {
		super(context, params, dataProviders, timeout, silenceTimeout, executor, backgroundExecutor);
		_sessionResult = new EnrollSessionResult(params);
		_pauseBeforeRecognition = false;
	}

	/**
	 * Only notifies listeners; it does not change the session state.
	 */
	public void savingEnrollment() {
		for (EnrollListener listener : _listeners) {
			listener.onSavingEnrollment(this);
		}
	}

	/**
	 * Read when start() builds the chain, so it only matters if set before start().
	 */
	public void setPauseBeforeRecognition(boolean pause) {
		_pauseBeforeRecognition = pause;
	}

	@Override
	public Task<ExitReason> createRunningState(Task<ExitReason> prevTask, EnrollSession session) {
		return prevTask.onSuccessTask(new Enrolling(session), getExecutor());
	}

	@Override
	public Task<ExitReason> createStartRecognizerState(Task<ExitReason> prevTask, EnrollSession session) {
		// Reservation comes first, so the optional pause and the recognizer start run only after
		// it succeeds; if it fails, onSuccessTask skips both and the base StartRecognizer stage.
		prevTask = prevTask.onSuccessTask(new ReserveEnrollmentSpace(session), getExecutor());

		if (_pauseBeforeRecognition) {
			prevTask = prevTask.onSuccessTask(new Paused(session, false), getExecutor());
		}

		return super.createStartRecognizerState(prevTask, session);
	}

	@Override
	public Task<ExitReason> createStoppedState(Task<ExitReason> prevTask, EnrollSession session) {
		// SaveEnrollment is attached with onSuccessTask and is skipped when the stop chain faulted
		// or was cancelled. The base Stopped stage is attached with continueWithTask, so it still
		// runs either way.
		prevTask = prevTask.onSuccessTask(new SaveEnrollment(session), getExecutor());
		return super.createStoppedState(prevTask, session);
	}

	protected class Enrolling extends Running<MultiEnroller, EnrollParams, EnrollSession> {
		/**
		 * Compared against the session timeout provider's elapsed milliseconds.
		 */
		public static final int FACE_ONLY_MIN_MS = 6000;

		public Enrolling(EnrollSession session) {
			super(session);
		}

		// Without mode 1 the enrollment must also have run for at least FACE_ONLY_MIN_MS.
		protected boolean isEnrollmentDoneLongEnough() {
			if (EnrollSession.this._recognizer.usesMode(1)) {
				return ((EnrollSession) _recognitionSession).getRecognizer().isEnrollmentDone();
			}

			// Both conditions are rechecked on each data arrival. Done at 4500 ms waits for a
			// later arrival at or past 6000 ms, while done at 7000 ms passes at once.
			return ((EnrollSession) _recognitionSession).getRecognizer().isEnrollmentDone()
					&& EnrollSession.this._timeoutProvider.getElapsedTimeMS() >= FACE_ONLY_MIN_MS;
		}

		@Override
		protected void onRecognitionDataReceived(int dataType) {
			// A failed check leaves the state running until the next data, a timeout or an abort;
			// a passing one posts the exit to the session executor.
			if (isEnrollmentDoneLongEnough()) {
				((EnrollSession) _recognitionSession).getExecutor().execute(new Runnable() {
					@Override
					public void run() {
						exit(ExitReason.Completed);
					}
				});
			}
		}
	}
}
