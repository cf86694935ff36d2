package util.enrollment2;

import listener.ConfigData;

/**
 * Owner of the enrolment connection that the tasks of this package run ({@code ConnectTask}, {@code DisposeTask},
 * {@code StopSequenceTask}, {@code ResultCallbackTask}, ...), written from those callers with the members they
 * call: the connection it holds and the payload it has received. No file shows how a connection is made or
 * who creates an owner: {@link #preConnect} makes none, and {@link #ensureReady} has nothing to check.
 */
public final class ISUserInfoCallback {

    /** A connection's steps, as {@code StopSequenceTask} runs them. */
    public interface Connection {
        void prepare();

        void start();

        void finish();
    }

    Connection connection;
    String payload;

    static void ensureReady() {
    }

    static Connection getResult(ISUserInfoCallback owner) {
        return owner.connection;
    }

    static String getPayload(ISUserInfoCallback owner) {
        return owner.payload;
    }

    static void preConnect(ISUserInfoCallback owner) {
    }

    static void startConnection(ISUserInfoCallback owner, ConfigData callback) {
        owner.connection.start();
    }
}
