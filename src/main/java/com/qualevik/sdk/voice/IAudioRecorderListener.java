package com.qualevik.sdk.voice;

/** Events of an AudioRecorder recording. */
public interface IAudioRecorderListener {
    void onLevelChanged(short level);

    void onRecordingTimeTick(double seconds);

    void onError(Exception e);

    void onAudioStoppedOnTimeout();
}
