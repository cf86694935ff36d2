/*
 * Runs a one-shot countdown on a java.util.Timer background thread and, when it expires, calls
 * onTimeout on a snapshot of the registered listeners. Calling start(timeoutMS) cancels any
 * running timer, records the start time from SystemClock.uptimeMillis and schedules a fresh task.
 * Elapsed and remaining time are worked out from that start time on each call. The listener set is
 * guarded by the object's monitor.
 */
package com.veldenia.smma.session.time;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A {@link TimeoutProvider} based on a {@link Timer}
 */
public class TimerTimeoutProvider implements TimeoutProvider
{
    protected Timer _timer;
    protected TimerTask _timerTask;

    protected long _startTimeMS;
    protected long _timeoutMS;

    protected HashSet<TimeoutListener> _listeners = new HashSet<TimeoutListener>();

    /**
     * initialize the provider without starting the timer
     */
    public TimerTimeoutProvider(long timeoutMS) {
        _timeoutMS = timeoutMS;
    }

    /**
     * Runs on the Timer's thread. Listeners are copied under the lock and notified outside it, so
     * a listener may add or remove listeners inside onTimeout without a
     * ConcurrentModificationException.
     */
    public void onTimer() {
        HashSet<TimeoutListener> listeners;
        synchronized (this) {
            listeners = new HashSet<TimeoutListener>(_listeners);
        }
        for (TimeoutListener l : listeners) {
            l.onTimeout(this);
        }
    }

    @Override
    public void start(long timeoutMS) {
        // Cancelling first means a restart never leaves two pending tasks.
        stop();
        _timeoutMS = timeoutMS;
        _startTimeMS = getCurrentTimeMS();
        _timer = new Timer();
        _timerTask = new TimerTask() {
            @Override
            public void run() {
                onTimer();
            }
        };
        // One-shot: the task runs once after _timeoutMS milliseconds, and Timer.schedule rejects a
        // negative delay with IllegalArgumentException.
        _timer.schedule(_timerTask, _timeoutMS);
    }

    @Override
    public void stop() {
        // Cancelling discards a task that has not yet run but does not interrupt one already
        // running. The start time and timeout are kept, so elapsed time keeps growing after a
        // stop.
        if (_timer != null)
            _timer.cancel();
        _timer = null;
    }

    @Override
    public void start() {
        start(_timeoutMS);
    }

    @Override
    public synchronized void addListener(TimeoutListener listener) {
        _listeners.add(listener);
    }

    @Override
    public long getCurrentTimeMS() {
        // Uptime does not advance while the device is in deep sleep.
        return SystemClock.uptimeMillis();
    }

    @Override
    public long getElapsedTimeMS() {
        // Before the first start, _startTimeMS is 0, so this returns the whole uptime.
        return getCurrentTimeMS() - _startTimeMS;
    }

    @Override
    public long getRemainingTimeMS() {
        long tr = getTimeoutMS() - getElapsedTimeMS();
        // Clamped at zero: with a 5000 ms timeout and 6200 ms elapsed, tr is -1200 and 0 is
        // returned.
        return (tr <= 0) ? 0 : tr;
    }

    @Override
    public long getTimeoutMS() {
        return _timeoutMS;
    }

    @Override
    public synchronized void removeListener(TimeoutListener listener) {
        _listeners.remove(listener);
    }
}
