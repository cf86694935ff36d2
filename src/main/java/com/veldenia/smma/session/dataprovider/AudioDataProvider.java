package com.veldenia.smma.session.dataprovider;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.veldenia.smma.AudioDescriptor;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.smma;

/** Voice data: 16 kHz mono 16-bit microphone audio, in 100 ms containers, from a reader thread. */
public class AudioDataProvider extends RecognizerDataProvider {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHUNK_BYTES = SAMPLE_RATE / 10 * 2;

    private AudioRecord audioRecord;
    private Thread reader;
    private volatile boolean running;

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public void start() {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, CHUNK_BYTES * 2));
        } catch (RuntimeException e) {
            audioRecord = null;
        }
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            _available = false;
            notifyErrored(DataProviderError.UNAVAILABLE);
            return;
        }
        final AudioDescriptor descriptor = SmmaParams.makeAudioDescriptor(audioRecord);
        audioRecord.startRecording();
        running = true;
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[CHUNK_BYTES];
                while (running) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        notifyListeners(getMode(), smma.makeAudioContainer(read, buffer.clone(), descriptor));
                    } else if (read < 0) {
                        notifyErrored(DataProviderError.FAILED);
                        return;
                    }
                }
            }
        }, "AudioDataProvider");
        reader.start();
        notifyReady();
    }

    @Override
    public void stop() {
        running = false;
        if (reader != null) {
            try {
                reader.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            reader = null;
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        notifyReleased();
    }
}
