package listener;

import util.enrollment2.ISUserInfoCallback;

/**
 * Receives the enrolment connection once it is stopped or disposed ({@code util.enrollment2.StopSequenceTask},
 * {@code DisposeTask}); written from those callers.
 */
public interface ResultSink {
    void deliver(ISUserInfoCallback.Connection connection);
}
