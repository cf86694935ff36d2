/*
 * Read-only view over a quality-check result map that exposes each score under a fixed key as a
 * primitive double. Every getter looks up its key and returns 0.0 when the key is absent or mapped
 * to null, so callers can compare scores without null checks. VoiceEnroll builds one per
 * qualityComplete call and tests the TV align, TV and recording-quality scores.
 */
package com.seldafen.plugins.daon.voice;

import java.util.HashMap;

public class QualityResult2 {

    /**
     * Holds the caller's map itself, as assigned in the constructor. It must be non-null before
     * any getter runs, since calling get on a null map throws NullPointerException.
     */
    private HashMap<String, Double> values;

    public QualityResult2(HashMap<String, Double> result){

        this.values = result;
    }


    public double getSpeechActivityRatio() {
        return values.get("quality.result.speech.activity.score.ratio") != null ?
                values.get("quality.result.speech.activity.score.ratio") : 0.0;
    }


    public double getDuration() {
        return values.get("quality.result.duration") != null ?
                values.get("quality.result.duration") : 0.0;
    }


    public double getLoudness() {
        return values.get("quality.result.loudness") != null ?
                values.get("quality.result.loudness") : 0.0;
    }


    public double getRecordingQualityScore() {
        // Each getter reads the map twice, once for the null test and once for the value. The
        // ternary then unboxes the Double or falls back to 0.0.
        return values.get("quality.result.score.recording.quality") != null ?
                values.get("quality.result.score.recording.quality") : 0.0;
    }


    public double getSignalLevel() {
        return values.get("quality.result.signal.level") != null ?
                values.get("quality.result.signal.level") : 0.0;
    }


    public double getTvScore() {
        return values.get("quality.result.tv.score") != null ?
                values.get("quality.result.tv.score") : 0.0;
    }


    public double getTvAlignScore() {
        return values.get("quality.result.tv.align.score") != null ?
                values.get("quality.result.tv.align.score") : 0.0;
    }


    public double getTvScoreRatio() {
        return values.get("quality.result.tv.score.ratio") != null ?
                values.get("quality.result.tv.score.ratio") : 0.0;
    }


    public double getVoiceActivityLevel() {
        return values.get("quality.result.voice.activity.level") != null ?
                values.get("quality.result.voice.activity.level") : 0.0;
    }
}
