package com.qualevik.sdk.voice;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native voice-quality library (libsndfile and libDaonVoiceQuality, JNI; not served): it answers the
 * native members of DaonVoiceQuality. Under Robolectric that class is instrumented (robolectric.properties names this
 * shadow), so its System.loadLibrary calls do nothing and these members run instead.
 * It measures a 16-bit PCM WAV recording plainly: length, RMS level and peak loudness (dBFS) against the thresholds
 * given (the custom values, else the defaults below), and as recording quality the share of 20 ms frames whose level
 * reaches the minimum signal level.
 * Having no phrase model to check the words, it takes a recording passing its measurements as matching the phrase.
 */
@Implements(value = DaonVoiceQuality.class, isInAndroidSdk = false)
public class ShadowDaonVoiceQuality {

    private static final double DEFAULT_MIN_SIGNAL_LEVEL = -40.0;
    private static final double DEFAULT_MAX_LOUDNESS = 0.0;
    private static final double DEFAULT_MIN_DURATION = 1.0;
    private static final double SILENCE = -96.0;

    private static long lastHandle;

    @Implementation
    protected long initialise(Object mgr, Object models, String modelPath) {
        synchronized (ShadowDaonVoiceQuality.class) {
            return ++lastHandle;
        }
    }

    @Implementation
    protected HashMap<String, Double> quality(long handle, byte[] wav, boolean quality, String language,
            String phraseId, int frequency, HashMap<String, Double> custom, StringBuffer errorMessage) {
        if (!quality) {
            if (language != null || phraseId != null) {
                errorMessage.append("No phrase model: the text was not validated");
            }
            return null;
        }
        HashMap<String, Double> result = new HashMap<>();
        ByteBuffer buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 12 || !"RIFF".equals(text(wav, 0)) || !"WAVE".equals(text(wav, 8))) {
            return code(result, DaonVoiceBase.FAILED_UNSUPPORTED_FORMAT);
        }
        int format = 0, channels = 0, rate = 0, bits = 0, dataStart = -1, dataLength = 0;
        for (int pos = 12; pos + 8 <= wav.length; ) {
            String id = text(wav, pos);
            int size = buffer.getInt(pos + 4);
            if (id.equals("fmt ") && pos + 24 <= wav.length) {
                format = buffer.getShort(pos + 8);
                channels = buffer.getShort(pos + 10);
                rate = buffer.getInt(pos + 12);
                bits = buffer.getShort(pos + 22);
            } else if (id.equals("data")) {
                dataStart = pos + 8;
                dataLength = Math.max(0, Math.min(size, wav.length - dataStart));
                break;
            }
            if (size < 0) {
                break;
            }
            pos += 8 + size + (size & 1);
        }
        if (dataStart < 0 || rate <= 0) {
            return code(result, DaonVoiceBase.FAILED_FILE_IS_CORRUPTED);
        }
        if (format != 1 || bits != 16 || channels < 1) {
            return code(result, DaonVoiceBase.FAILED_UNSUPPORTED_FORMAT);
        }
        int samples = dataLength / 2;
        if (samples == 0) {
            return code(result, DaonVoiceBase.FAILED_FILE_IS_EMPTY);
        }
        double minLevel = threshold(custom, DaonVoiceBase.MIN_SIGNAL_LEVEL_THRESHOLD, DEFAULT_MIN_SIGNAL_LEVEL);
        double sumOfSquares = 0, frameSum = 0;
        int peak = 0, frame = Math.max(1, rate * channels / 50), levelledFrames = 0;
        for (int i = 0; i < samples; i++) {
            int sample = buffer.getShort(dataStart + 2 * i);
            sumOfSquares += (double) sample * sample;
            peak = Math.max(peak, Math.abs(sample));
            frameSum += (double) sample * sample;
            if ((i + 1) % frame == 0 || i + 1 == samples) {
                levelledFrames += decibels(Math.sqrt(frameSum / (i % frame + 1))) >= minLevel ? 1 : 0;
                frameSum = 0;
            }
        }
        double recordingQuality = (double) levelledFrames / ((samples + frame - 1) / frame);
        double duration = (double) samples / channels / rate;
        double level = decibels(Math.sqrt(sumOfSquares / samples));
        double loudness = decibels(peak);
        double minDuration = threshold(custom, DaonVoiceBase.MIN_DURATION_THRESHOLD, DEFAULT_MIN_DURATION);
        double maxLoudness = threshold(custom, DaonVoiceBase.MAX_LOUDNESS_THRESHOLD, DEFAULT_MAX_LOUDNESS);
        result.put(DaonVoiceBase.RESULT_DURATION, duration);
        result.put(DaonVoiceBase.RESULT_DURATION_MIN, minDuration);
        result.put(DaonVoiceBase.RESULT_SIGNAL_LEVEL, level);
        result.put(DaonVoiceBase.RESULT_SIGNAL_LEVEL_MIN, minLevel);
        result.put(DaonVoiceBase.RESULT_LOUDNESS, loudness);
        result.put(DaonVoiceBase.RESULT_LOUDNESS_MAX, maxLoudness);
        result.put(DaonVoiceBase.RESULT_RECORDING_QUALITY_SCORE_RATIO, recordingQuality);
        if (duration < minDuration) {
            return code(result, DaonVoiceBase.FAILED_UTTERANCE_TOO_SHORT);
        }
        if (level < minLevel) {
            return code(result, DaonVoiceBase.FAILED_TOO_SOFT);
        }
        if (loudness >= maxLoudness) {
            return code(result, DaonVoiceBase.FAILED_TOO_LOUD);
        }
        result.put(DaonVoiceBase.RESULT_TEXT_VALIDATION_SCORE, recordingQuality);
        result.put(DaonVoiceBase.RESULT_TEXT_VALIDATION_ALIGN_SCORE, 0.0);
        return code(result, DaonVoiceBase.RESULT_PASS);
    }

    private static String text(byte[] wav, int offset) {
        return offset + 4 <= wav.length ? new String(wav, offset, 4, StandardCharsets.US_ASCII) : "";
    }

    /** Level of a 16-bit amplitude in dB below full scale, floored at the 16-bit range. */
    private static double decibels(double amplitude) {
        return amplitude <= 0 ? SILENCE : Math.max(SILENCE, 20 * Math.log10(amplitude / Short.MAX_VALUE));
    }

    private static double threshold(HashMap<String, Double> custom, String key, double fallback) {
        Double value = custom == null ? null : custom.get(key);
        return value == null ? fallback : value;
    }

    private static HashMap<String, Double> code(HashMap<String, Double> result, int code) {
        result.put(DaonVoiceBase.RESULT_CODE, (double) code);
        return result;
    }
}
