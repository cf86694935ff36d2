/*
 * Base for the session's states, which are chained as bolts continuations. When the previous
 * state's task ends, then() makes a fresh task, converts the outcome into _lastExitReason,
 * registers with the session and calls entered(). The next state waits on the returned task. A
 * state ends by calling one of the synchronized exit() methods. These complete the task with a
 * reason, cancel it on Error, or fault it with an exception, and the next then() turns that back
 * into a reason. Data providers report to states through the listener interface, and provider
 * errors are moved onto the session executor before exiting.
 */
package com.veldenia.smma.session.state;

import bolts.Continuation;
import bolts.Task;

import com.veldenia.smma.DataContainer;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/**
 * Defines the state of the RecognitionSession
 * Each state starts when a previous State's task completes
 */
public abstract class RecognizerSessionState<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> implements
        Continuation<ExitReason, Task<ExitReason>> ,
        RecognizerDataProvider.RecognitionDataListener {
    protected Task<ExitReason> _task;
    /**
     * Created in then(); exit() relies on _task being set, so exit must not be called before
     * then() has run.
     */
    protected Task.TaskCompletionSource _taskCompletionSource;
    protected C _recognitionSession;
    protected ExitReason _lastExitReason;
    protected Exception _lastError;
    protected Logger _logger;
    protected List<RecognizerDataProvider> _dataProviders;



    public RecognizerSessionState(C session, List<RecognizerDataProvider> dataProviders) {
        this(session);

        _dataProviders.addAll(dataProviders);
    }

    public RecognizerSessionState(C session) {
        _recognitionSession = session;
        _logger = _recognitionSession.getLogger();
        _dataProviders = new ArrayList<RecognizerDataProvider>();
    }

    public boolean isForeground() {
        return true;
    }

    protected boolean shouldLogExecution() {
        return true;
    }

    protected void entered() {

    }

    protected void exited() {

    }

    /**
     * Concurrency note: exit() may be called from different threads, so it is synchronized
     * and does nothing once the task has finished.
     */
    public final synchronized void exit(ExitReason reason) {
        // Every exit after the first is a no-op, so only the first caller decides how the task
        // ends.
        final boolean terminated = _task.isCancelled() || _task.isCompleted() || _task.isFaulted();
        if(terminated) {
            return;
        }
        _recognitionSession.exit(this);
        exited();


        final ExitReason myExitReason = _recognitionSession.getSessionResult().getExitReason();
        // A None reason is replaced by the session result's reason. For example, exit(None) after
        // the session result was set to TimedOut forwards TimedOut.
        if(reason == ExitReason.None && myExitReason != ExitReason.None) {
            reason = myExitReason;
        }

        _logger.debug("Exit {} ({}) {}", this.getClass().getSimpleName(), Thread.currentThread().getName(), reason);

        if(reason != ExitReason.Error) {
            _taskCompletionSource.setResult(reason);
        } else {
            // Error is sent as a cancellation, and the next state's then() maps a cancelled task
            // back to Error.
            _taskCompletionSource.setCancelled();
        }
    }

    /**
     * Concurrency note: exit() may be called from different threads, so it is synchronized
     * and does nothing once the task has finished.
     */
    public final synchronized void exit(Exception e) {
        final boolean terminated = _task.isCancelled() || _task.isCompleted() || _task.isFaulted();
        if(terminated) {
            return;
        }

        // Failures during cleanup are only logged, so the original exception still reaches the
        // task.
        try {
            _recognitionSession.exit(this);
            exited();
        } catch (Exception ex) {
            _logger.error("Additional exception encountered while exiting due to error", ex);
        }

        _logger.debug("Exit with error " + this.getClass().getSimpleName());

        _taskCompletionSource.setError(e);
    }

    public void abortAuthentication(ExitReason reason) {
        _logger.warn("Unexpected abortAuthentication()");
    }

    public void unPause() {
        _logger.warn("Unexpected unPause()");
    }

    @Override
    public Task<ExitReason> then(Task<ExitReason> task) throws Exception {
        // A new completion source is needed per run, because a completed task cannot be reset.
        _taskCompletionSource = Task.create();
        _task = _taskCompletionSource.getTask();

        // A faulted predecessor also stores its exception on the session. A cancelled one yields
        // Error with no exception, so the error log below is skipped.
        if(task.isFaulted()) {
            _lastExitReason = ExitReason.Error;
            _lastError = task.getError();
            if(_lastError != null) {
                _recognitionSession.setLastException(_lastError);
            }
        } else if(task.isCancelled()) {
            _lastExitReason = ExitReason.Error;
        } else {
            _lastExitReason = task.getResult();
        }

        if(_lastExitReason == ExitReason.Error && _lastError != null) {
            _logger.error("Error", _lastError);
        }

        if(shouldLogExecution()){
            _logger.debug("Entered {} ({})", this.getClass().getSimpleName(), Thread.currentThread().getName());
        }

        // The session is told about the new state before entered() runs, because entered() may
        // call exit() at once, which calls _recognitionSession.exit(this).
        _recognitionSession.enter(this);
        entered();

        // The next state's continuation runs only once this task is completed by exit().
        return _task;
    }

    @Override
    public void onDataProviderErrored(RecognizerDataProvider provider, RecognizerDataProvider.DataProviderError errorCode) {
        // The error is handled on the session executor instead of the provider's calling thread.
        _recognitionSession.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                _recognitionSession.setErrorCode(errorCode);
                exit(ExitReason.Error);
            }
        });
    }

    @Override
    public void onDataProviderReady(RecognizerDataProvider provider) {
        _logger.debug("Unexpected onDataProviderReady {} ({})", this.getClass().getSimpleName(), Thread.currentThread().getName());
    }

    @Override
    public void onDataProviderReleased(RecognizerDataProvider provider) {
        _logger.debug("Unexpected onDataProviderReleased {} ({})", this.getClass().getSimpleName(), Thread.currentThread().getName());
    }

    @Override
    public void onRecognitionData(int type, DataContainer data) {
        // Types other than 1 are all logged as FACE.
        _logger.debug("Unexpected onRecognitionData {} ({}) {}", this.getClass().getSimpleName(), Thread.currentThread().getName(), type == 1 ? "VOICE" : "FACE");
    }
}
