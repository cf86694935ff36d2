package com.veldenia.smma.session.time;

/** A restartable countdown that tells its listeners when it runs out. */
public interface TimeoutProvider {

    interface TimeoutListener {
        void onTimeout(TimeoutProvider timeout);
    }

    void start();

    void start(long timeoutMS);

    void stop();

    void addListener(TimeoutListener listener);

    void removeListener(TimeoutListener listener);

    long getCurrentTimeMS();

    long getElapsedTimeMS();

    long getRemainingTimeMS();

    long getTimeoutMS();
}
