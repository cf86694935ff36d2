package com.qualevik.sdk.voice;

import java.util.HashMap;

/** Receives, on the main thread, the result of DaonVoiceBase.validateAudioQuality. */
public interface DaonVoiceQualityCallback {
    /**
     * @param result      the measured values (RESULT_* keys), or null when nothing was measured
     * @param resultCode  RESULT_PASS, a FAILED_* reason or an ERROR_* code
     * @param message     the engine's error text, or null
     */
    void qualityComplete(HashMap<String, Double> result, int resultCode, String message);
}
