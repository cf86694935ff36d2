package com.qualevik.sdk.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

/**
 * Provides APIs for recording audio data and returning it as WAV data. The maximum recording duration can be set.
 */
public class AudioRecorder {
    private AudioRecord recorder = null;
    private boolean recording = false;
    private Thread thread = null;

    private int sampleRate;
    private static short BITS_PER_SAMPLE = 16;
    private static short CHANNELS = 1;
    /**
     * Period in frames between position notifications; at 16000 Hz, 160 frames is 10 ms.
     */
    private static short NOTIFICATION_PERIOD = 160;

    /**
     * Maximum duration in seconds; zero or negative means no marker is set and recording runs
     * until stop().
     */
    private int  seconds = -1;

    // Field for accumulating the recorded data
    private ArrayList<short[]> data = new ArrayList<short[]>();
    /**
     * Count of PCM bytes in data, two per 16-bit sample; written into the WAV data chunk size.
     */
    private int numberOfBytes = 0;

    // Fields for keeping track of the buffer size for the audio recorder.
    private int bufferSize;

    private double startTime = 0.0;
    private double duration = 0.0;

    private IAudioRecorderListener listener;

    /**
     * Instantiates an AudioRecorder instance.
     */
    public AudioRecorder() {
        this(null, 16000);
    }

    /**
     * Instantiates an AudioRecorder instance.
     * @param listener a listener for observing audio recorder events.
     */
    public AudioRecorder(IAudioRecorderListener listener) {
        this(listener, 16000);
    }

    /**
     * Instantiates an AudioRecorder instance.
     * @param sampleRate the audio sample rate.
     */
    public AudioRecorder(int sampleRate) {
        this(null, sampleRate);
    }

    /**
     * Instantiates an AudioRecorder instance.
     * @param listener a listener for observing audio recorder events.
     * @param sampleRate the audio sample rate.
     */
    public AudioRecorder(IAudioRecorderListener listener, int sampleRate) {
        this.sampleRate = sampleRate;
        this.listener = listener;
    }

    /**
     * Check if currently recording
     *
     * @return true if currently recording
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * Returns the recorder duration.
     * @return duration in seconds.
     */
    public double getDuration() {
        if (recorder != null && recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            // Only refreshed while actively recording; otherwise the value captured when the
            // thread ended is returned.
            duration = (double)(System.currentTimeMillis() - startTime) / (double)1000.0;
        }
        return duration;
    }

    public void setMaxDuration(int maxDuration) {
        this.seconds = maxDuration;
    }

    /**
     * Returns the captured data as .wav file.
     * @return data as a byte array.
     */
    public byte[] getWavData() {
        if (data.size() > 0) {
            try {
                // Write the WAV file
                int totalDataLen = numberOfBytes + 36;
                int audioDataLen = numberOfBytes;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

                dataOutputStream.writeBytes("RIFF");                                                          // ChunkID
                // WAV fields are little-endian while DataOutputStream writes big-endian, hence
                // every reverseBytes.
                dataOutputStream.writeInt(Integer.reverseBytes(totalDataLen));                                // ChunkSize
                dataOutputStream.writeBytes("WAVE");                                                          // Format

                dataOutputStream.writeBytes("fmt ");                                                          // ChunkID
                dataOutputStream.writeInt(Integer.reverseBytes(16));                                          // Subchunk1Size
                dataOutputStream.writeShort(Short.reverseBytes((short)1));                                    // AudioFormat
                dataOutputStream.writeShort(Short.reverseBytes(CHANNELS));                                    // NumChannels
                dataOutputStream.writeInt(Integer.reverseBytes(sampleRate));                                  // SampleRate
                // At 16000 Hz, 16 bits and one channel this is 16000 * 16 * 1 / 8 = 32000 bytes
                // per second.
                dataOutputStream.writeInt(Integer.reverseBytes(sampleRate * BITS_PER_SAMPLE * CHANNELS / 8)); // ByteRate
                dataOutputStream.writeShort(Short.reverseBytes((short)(CHANNELS * BITS_PER_SAMPLE / 8)));     // BlockAlign
                dataOutputStream.writeShort(Short.reverseBytes(BITS_PER_SAMPLE));                             // BitsPerSample

                dataOutputStream.writeBytes("data");                                                          // ChunkID
                dataOutputStream.writeInt(Integer.reverseBytes(audioDataLen));                                // ChunkSize

                int i, j;
                short[] audioData;
                // Write the audio data
                for (i = 0; i < data.size(); i++) {
                    audioData = data.get(i);
                    for (j = 0; j < audioData.length; j++) {
                        dataOutputStream.writeShort(Short.reverseBytes(audioData[j]));
                    }
                }
                dataOutputStream.close();

                return byteArrayOutputStream.toByteArray();
            }
            catch (Exception exception) {
                Log.e(getClass().getSimpleName(), exception.getMessage());
                if (listener != null) {
                    listener.onError(exception);
                }
            }
        }
        // Returned when nothing has been recorded or writing failed.
        return null;
    }

    /**
     * Starts the audio recording.
     * @return true if successful.
     */
    public boolean start() {
        // Set before the thread starts so its read loop runs; it stays true even if start()
        // returns false.
        recording = true;

        try {
            // Initiate the buffer
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

            // Instantiate the audio recorder
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            // Set-up the update listener
            if (listener != null) {
                // Position callbacks are only registered when a listener exists, so the duration
                // limit is not enforced without one.
                recorder.setRecordPositionUpdateListener(updateListener);
                recorder.setPositionNotificationPeriod(NOTIFICATION_PERIOD);
                if (seconds > 0) {
                    // Marker is in frames: seconds times sample rate, e.g. 5 s at 16000 Hz is
                    // frame 80000.
                    recorder.setNotificationMarkerPosition(seconds * sampleRate);
                }
            }

            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                // Start the recording thread
                thread = new Thread(new AudioRecorderThread());
                thread.start();
                return true;
            }
        }
        catch (Exception exception) {
            Log.e(getClass().getSimpleName(), exception.getMessage());
            if (listener != null) {
                listener.onError(exception);
            }
        }
        // Also reached when the recorder fails to initialize, without any error callback.
        return false;
    }

    /**
     * Stops the audio recording.
     */
    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            if (thread != null) {
                // Waits for the recording thread to leave its loop and release the recorder before
                // returning.
                thread.join();
            }
        }
        catch (Exception exception) {
            Log.e(getClass().getSimpleName(), exception.getMessage());
            if (listener != null) {
                listener.onError(exception);
            }
        }

        thread = null;
    }

    // Implementation of the update listener interface
    private AudioRecord.OnRecordPositionUpdateListener updateListener = new AudioRecord.OnRecordPositionUpdateListener() {
        public void onPeriodicNotification(AudioRecord recorder) {
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return;
            }

            // Pushes the next periodic notification one period further each time it fires.
            recorder.setPositionNotificationPeriod(recorder.getPositionNotificationPeriod() + NOTIFICATION_PERIOD);
            duration = (double)(System.currentTimeMillis() - startTime) / (double)1000.0;

            // Notify the listener
            if (listener != null) {
                listener.onRecordingTimeTick(duration);
            }
        }
        public void onMarkerReached(AudioRecord recorder) {
            // Runs on the callback thread and joins the recording thread before the timeout is
            // reported.
            stop();

            // Notify the listener
            if (listener != null) {
                listener.onAudioStoppedOnTimeout();
            }

        }
    };

    /*
     * A recorder thread for asynchronous recording.
     */
    class AudioRecorderThread implements Runnable {
        /**
         * Thread main.
         */
        public void run() {
            // Clean up the audio data buffers
            data.clear();
            // Each recording starts from an empty buffer, discarding data from the previous run.
            numberOfBytes = 0;

            try {
                // Set-up local buffer
                short[] localBuffer = new short[bufferSize];
                int     dataLen = 0;

                // Start the recording
                recorder.startRecording();

                // Capture the recording start time
                startTime = System.currentTimeMillis();

                // Capture the audio data
                short currentLevel = -1;
                short previousLevel = -1;
                short audioData[];
                while (recording) {
                    dataLen = recorder.read(localBuffer, 0, bufferSize);
                    if (dataLen > 0) {
                        // Make a copy of the data
                        audioData = new short[dataLen];
                        System.arraycopy(localBuffer, 0, audioData, 0, dataLen);

                        // Add the audio data
                        data.add(audioData);
                        // Two bytes per sample, e.g. 1600 samples add 3200 bytes.
                        numberOfBytes += (dataLen * BITS_PER_SAMPLE / 8);

                        // Check the signal level
                        if (listener != null) {
                            currentLevel = 0;
                            // Scans the whole buffer, including stale samples beyond dataLen from
                            // earlier reads.
                            for (int i = 0; i < bufferSize; i++) {
                                if (Math.abs(localBuffer[i]) > currentLevel) {
                                    currentLevel = (short)Math.abs(localBuffer[i]);
                                }
                            }
                            // The listener is told only when the peak level changes between reads.
                            if (currentLevel != previousLevel) {
                                listener.onLevelChanged(currentLevel);
                                previousLevel = currentLevel;
                            }
                        }
                    }
                }

                // Release the recorder
                recorder.release();
            }
            catch (Exception exception) {
                Log.e(getClass().getSimpleName(), exception.getMessage());
                if (listener != null) {
                    listener.onError(exception);
                }
            }
            finally {
                // Capture the recorder duration
                duration = (double)(System.currentTimeMillis() - startTime) / (double)1000.0;

                // Stop the recorder and cleanup
                if (recorder != null && recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    recorder.stop();
                    recorder.release();
                }
            }
        }
    }
}
