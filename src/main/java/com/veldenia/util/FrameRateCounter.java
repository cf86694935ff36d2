/*
 * Measures frame rate over fixed windows. Callers call onFrame once per frame, and after start a
 * Handler reports to the listener every reportRateMS milliseconds. Each report is followed by a
 * reset, so it covers one window only. stop cancels pending reports, and the listener should be
 * set before the first report fires.
 */
package com.veldenia.util;

import android.os.Handler;

public class FrameRateCounter {

    onFrameRateEventListener _listener;

    Handler _handler;

    long _frameCount;
    long _startTimeMS;
    long _currTimeMS;

    long _reportRateMS;

    public FrameRateCounter(long reportRateMS) {
        _reportRateMS = reportRateMS;
    }

    public float getFps() {
        // Elapsed time runs from the last reset to the last onFrame, not to now: 30 frames with
        // the last one 1000 ms after reset give 30 fps.
        float elapsedSec = (float)(_currTimeMS - _startTimeMS) / 1000.0f;
        return (float)_frameCount / elapsedSec;
    }

    public void onFrame() {
        _frameCount++;
        _currTimeMS = System.currentTimeMillis();
    }

    public void reset() {
        _startTimeMS = _currTimeMS = System.currentTimeMillis();
        _frameCount = 0;
    }

    public void start() {

        reset();

        // The Handler binds to the calling thread's Looper, so start must run on such a thread,
        // and the listener is called there.
        _handler = new Handler();
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                _listener.onFrameRate(FrameRateCounter.this);
                reset();
                _handler.postDelayed(this, _reportRateMS);
            }
        }, _reportRateMS);
    }

    public void stop() {

        if(_handler != null) {
            // Passing null removes every pending callback and message, ending the reporting loop.
            _handler.removeCallbacksAndMessages(null);
        }
    }

    public void setOnFrameRateEventListener(onFrameRateEventListener listener) {
        _listener = listener;
    }


    public interface onFrameRateEventListener {
        void onFrameRate(FrameRateCounter frameRateCounter );
    }
}
