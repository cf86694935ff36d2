/*
 * Runs one connection attempt for an ISUserInfoCallback owner. After ensureReady, if
 * getResult(owner) is non-null it calls startConnection with the ConfigData and returns. Otherwise
 * it posts a Retry to the main thread, which calls preConnect(owner). The static state and
 * rotation counters are updated around each path but never feed any call.
 */
package util.enrollment2;

import app.config2.MainThread;

import listener.ConfigData;

final class ConnectTask implements Runnable {
private static int state;
private static int rotation =1;
    final ISUserInfoCallback owner;
    final ConfigData callback;

    @Override
    public final void run() {
        int next = state + 102 - 1;

        rotation = next % 128;

        {
            // Either parity of next leads to the same ensureReady, getResult and startConnection
            // sequence.
            if (next % 2 == 0) {
                ISUserInfoCallback.ensureReady();
                if (ISUserInfoCallback.getResult(owner) != null) {
                    ISUserInfoCallback.startConnection(owner, callback);

                    next = rotation + 77;
                    state = next % 128;

                    return;
                }
            } else {

                ISUserInfoCallback.ensureReady();
                if (ISUserInfoCallback.getResult(owner) != null) {
                    ISUserInfoCallback.startConnection(owner, callback);

                    next = rotation + 77;
                    state = next % 128;

                    return;
                }
            }

            ISUserInfoCallback.ensureReady();
            // Reached only when getResult(owner) is null, so the retry runs later on the main
            // thread rather than inside this run.
            Retry retry = new Retry(this);

            MainThread.getInstance().runOnMain(retry);
        }

        next = state + 77;
        rotation = next % 128;
    }

    ConnectTask(ISUserInfoCallback owner, ConfigData callback) {
        this.owner = owner;
        this.callback = callback;
    }
    private class Retry implements Runnable {
        @Override
        public void run() {
            ISUserInfoCallback.ensureReady();
            ISUserInfoCallback.preConnect(owner); }

        Retry(ConnectTask connectTask) {
        }
    }
}
