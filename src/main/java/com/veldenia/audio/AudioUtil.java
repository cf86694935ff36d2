package com.veldenia.audio;

import android.media.AudioFormat;

/** Audio format helpers. */
public final class AudioUtil {

    private AudioUtil() {
    }

    /** Bytes per sample of an AudioFormat encoding. */
    public static int getSampleSizeFromAudioFormat(int audioFormat) {
        switch (audioFormat) {
            case AudioFormat.ENCODING_PCM_8BIT: return 1;
            case AudioFormat.ENCODING_PCM_FLOAT: return 4;
            case AudioFormat.ENCODING_PCM_16BIT:
            case AudioFormat.ENCODING_DEFAULT: return 2;
            default: throw new IllegalArgumentException("Unsupported audio format " + audioFormat);
        }
    }
}
