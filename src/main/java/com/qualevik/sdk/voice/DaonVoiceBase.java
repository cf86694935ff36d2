/*
 * Base for voice quality checks that call a native engine identified by a handle. The constructor
 * scans the app package for model files and passes their names, the asset manager and a storage
 * path to initialise, which yields the handle. Setters hold the phrase, language, frequency,
 * quality and text-validation choices. validateAudioQuality snapshots them, runs the native
 * quality call on a new thread and posts the outcome to the main thread. Native quality runs and
 * close calls from every instance are serialised on one static lock.
 */
package com.qualevik.sdk.voice;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class DaonVoiceBase implements Closeable {
    private DaonVoiceQualityCallback daonVoiceQualityCallback;
    private AssetManager mgr;
    private HashMap<String, Double> customParams;
    private Hashtable results;
    /**
     * Model file paths relative to the assets folder, filled by listAssetFiles and handed to
     * initialise.
     */
    private List<String> bgmModels = new LinkedList<String>();
    private boolean textValidation = false;
    private boolean quality = true;

    /**
     * Native engine handle; zero means initialise gave none or close has already released it, and
     * both getPhraseText and close test for zero.
     */
    protected long handle;

    protected String phraseId = "P101";
    protected String language = "EnUs";
    protected int frequency = 16000;

    /**
     * Static, so a single lock serialises quality runs and close across every instance of every
     * subclass.
     */
    protected static Object sharedLock = new Object();

    /// Error Codes
    public static final int ERROR_INCORRECT_PARAMETERS      = 1000;
    /**
     * Error codes passed to the callback or to DaonVoiceException; they lie outside the range of
     * the quality result codes below.
     */
    public static final int ERROR_EXCEPTION_OCCURRED        = 1001;
    public static final int ERROR_NOT_INITIALIZED           = 1002;

    /// Quality Checks
    public static final int FAILED_TOO_SOFT                 = 0x00000001;
    public static final int FAILED_TOO_NOISY                = 0x00000002;
    public static final int FAILED_TOO_SOFT_SPEECH_CLARITY  = 0x00000003;
    public static final int FAILED_UTTERANCE_TOO_SHORT      = 0x00000004;
    public static final int FAILED_TOO_LOUD                 = 0x00000005;
    public static final int FAILED_FILE_IS_CORRUPTED        = 6;
    public static final int FAILED_FILE_IS_EMPTY            = 7;
    public static final int FAILED_WRONG_UTTERANCE_DETECTED = 8;
    public static final int FAILED_UNSUPPORTED_FORMAT       = 9;

    public static final int FAILED_UNKNOWN_BACKGROUND_MODEL = 100;
    public static final int FAILED_BACKGROUND_MODEL_MISMATCH= 101;
    public static final int FAILED_MULTIPLE_FREQUENCIES     = 102;
    public static final int FAILED_UNKNOWN_UTTERANCE_MODEL  = 103;
    public static final int FAILED_UNKNOWN_NONUTTERANCE_MODEL = 104;
    public static final int FAILED_INVALID_TEMPLATE         = 107;

    /**
     * validateAudioQuality reports 0 only when the returned map holds a RESULT_CODE whose int
     * value is 0, for example 0.0.
     */
    public static final int RESULT_PASS                     = 0x00000000;

    /**
     * Of these string keys, RESULT_CODE is the only one looked up in this class, and it is read
     * from the map that quality returns.
     */
    public static final String MIN_SIGNAL_LEVEL_THRESHOLD            = "daon.voice.min.signal.level.threshold";
    public static final String MAX_LOUDNESS_THRESHOLD                = "daon.voice.max.loudness.threshold";
    public static final String MIN_DURATION_THRESHOLD                = "daon.voice.min.duration.threshold";
    public static final String MIN_VOICE_ACTIVITY_LEVEL_THRESHOLD    = "daon.voice.min.voice.activity.level.threshold";
    public static final String RESULT_SIGNAL_LEVEL                   = "quality.result.signal.level";
    public static final String RESULT_SIGNAL_LEVEL_MIN               = "quality.result.signal.level.min";
    public static final String RESULT_CODE                           = "quality.result.code";
    public static final String RESULT_VOICE_ACTIVITY_LEVEL           = "quality.result.voice.activity.level";
    public static final String RESULT_VOICE_ACTIVITY_LEVEL_MIN       = "quality.result.voice.activity.level.min";
    public static final String RESULT_DURATION                       = "quality.result.duration";
    public static final String RESULT_DURATION_MIN                   = "quality.result.duration.min";
    public static final String RESULT_LOUDNESS                       = "quality.result.loudness";
    public static final String RESULT_LOUDNESS_MAX                   = "quality.result.loudness.max";
    public static final String MIN_TEXT_VALIDATION_SCORE_THRESHOLD   = "daon.voice.min.tv.score.threshold";
    public static final String MAX_TEXT_VALIDATION_ALIGN_THRESHOLD   = "daon.voice.max.tv.align.threshold";
    public static final String RESULT_TEXT_VALIDATION_SCORE          = "quality.result.tv.score";
    public static final String RESULT_TEXT_VALIDATION_SCORE_MIN      = "quality.result.tv.score.min";
    public static final String RESULT_TEXT_VALIDATION_ALIGN_SCORE        = "quality.result.tv.align.score";
    public static final String RESULT_TEXT_VALIDATION_ALIGN_SCORE_MAX    = "quality.result.tv.align.score.max";
    public static final String RESULT_TEXT_VALIDATION_SCORE_RATIO        = "quality.result.tv.score.ratio";
    public static final String RESULT_SPEECH_ACTIVITY_SCORE_RATIO        = "quality.result.speech.activity.score.ratio";
    public static final String RESULT_RECORDING_QUALITY_SCORE_RATIO      = "quality.result.score.recording.quality";


    /**
     * Hooks onto the native engine. initialise returns the handle that the other three take, and
     * quality fills errorMessage and returns the result map.
     */
    abstract long initialise(Object mgr, Object models, String modelPath);

    abstract HashMap<String, Double> quality(long handle, byte[] wav, boolean quality, String language, String phraseId, int frequency, HashMap<String, Double> custom, StringBuffer errorMessage);

    abstract void close(long handle);

    abstract String phraseText(long handle, String language, String phraseId, int frequency) throws DaonVoiceException;

    /**
     * Order matters: bgmModels must be filled before initialise reads it. initialise receives the
     * storage directory's absolute path or null, not modelPath. customParams is created only after
     * initialise returns.
     */
    DaonVoiceBase(Context context, String modelPath, File storagePath) {
        mgr = context.getAssets();

        if( mgr != null) {
            String modelSubFolder = modelPath;
            if(modelSubFolder == null) {
                modelSubFolder = "";
            }
            listAssetFiles(context, modelSubFolder);
        }

        handle = initialise(mgr, bgmModels, storagePath == null ? null : storagePath.getAbsolutePath());

        customParams = new HashMap<String,  Double>();
    }

    /**
     * Runs under the shared lock, so it cannot release the handle while a quality run is using it;
     * zeroing the handle makes repeat calls do nothing.
     */
    @Override
    public void close() {
        synchronized (sharedLock) {
            if(handle != 0) {
                close(handle);

                handle = 0;
            }
        }
    }

    /**
     * Releases the native handle during garbage collection if the caller never called close;
     * because close checks for zero, a prior close is not repeated.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        this.close();
    }

    public String getPhraseText() throws DaonVoiceException {
        // Zero means initialise returned no handle or close has already run, so the native call is
        // not attempted.
        if(handle == 0L) {
            throw new DaonVoiceException(DaonVoiceBase.ERROR_NOT_INITIALIZED, "Unexpected error: handle is null");
        } else {
            return this.phraseText(handle, language, phraseId, frequency);
        }
    }

    /**
     * A null argument clears all custom parameters. A map is merged in, so keys shared with
     * earlier calls are overwritten and others are kept; for example, setting {A:1} and then {B:2}
     * leaves both.
     */
    public void setCustomQualityParams(HashMap<String, Double> params) {
        if(params == null) {
            customParams.clear();
        }
        else {
            customParams.putAll(params);
        }
    }

    public void setPhraseId(String phraseId) {
        this.phraseId = phraseId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setQuality(boolean quality) {
        this.quality = quality;
    }

    public void setTextValidation(boolean textValidation) {
        this.textValidation = textValidation;
    }

    public void validateAudioQuality(byte[] audio, DaonVoiceQualityCallback callback) {
        // The copy is taken before any checks, so the worker thread sees the parameters as they
        // were at this call and is unaffected by later setCustomQualityParams calls.
        HashMap<String, Double> mCustomParams = new HashMap<>();
        mCustomParams.putAll(customParams);

        // The argument errors below are reported synchronously on the calling thread, before any
        // worker thread starts.
        if(audio == null || audio.length == 0) {
            callback.qualityComplete(null, ERROR_INCORRECT_PARAMETERS, "Null or zero-bytes audio");
            return;
        }

        if(textValidation) {
            if(language == null && phraseId == null) {
                callback.qualityComplete(null, ERROR_INCORRECT_PARAMETERS, "Language and PhraseId must be set");
                return;
            } else if(language == null) {
                callback.qualityComplete(null, ERROR_INCORRECT_PARAMETERS, "Language must be set");
                return;
            } else if(phraseId == null) {
                callback.qualityComplete(null, ERROR_INCORRECT_PARAMETERS, "PhraseId must be set");
                return;
            }
        }

        // With both checks switched off there is nothing to run, so the call is rejected.
        if(!textValidation && !quality) {
            callback.qualityComplete(null, ERROR_INCORRECT_PARAMETERS, "Quality and/or TextValidation must be enabled");
            return;
        }

        // Language and phrase are passed only when text validation is on; otherwise quality
        // receives null for both. The settings are captured here so later setter calls cannot
        // change this run.
        final String mPhraseId = textValidation ? phraseId:null;
        final String mLanguage = textValidation ? language:null;
        final int mFrequency = frequency;
        final boolean mQuality = quality;

        // A new thread is started per call, and concurrent calls queue on sharedLock rather than
        // running the native engine in parallel.
        new Thread(new Runnable() {
            public void run() {
                synchronized (sharedLock) {
                    // Stays 1001 when quality returns null, an empty map, or a map without
                    // RESULT_CODE; otherwise the code's int value is used, so 2.0 gives 2, which
                    // is FAILED_TOO_NOISY.
                    int errorCode = ERROR_EXCEPTION_OCCURRED;

                    StringBuffer errorMessage = new StringBuffer("");
                    HashMap<String, Double> hash = quality(handle, audio, mQuality, mLanguage, mPhraseId, mFrequency, mCustomParams, errorMessage);

                    // Results are posted to the main looper, so this callback runs on the main
                    // thread, unlike the early argument errors.
                    Handler handler = new Handler(Looper.getMainLooper());

                    if (hash != null && !hash.isEmpty()) {
                        Double code = hash.get(RESULT_CODE);
                        if (code != null) {
                            errorCode = code.intValue();
                        }
                    }

                    // An empty error buffer is reported as a null message.
                    handler.post(new MyRunnable(callback, hash, errorCode, errorMessage.length() < 1 ? null:errorMessage.toString()));
                }
            }
        }).start();
    }

    /**
     * Carries one result over to the main thread; run skips the call when callback is null.
     */
    private static class MyRunnable implements Runnable {
        private final DaonVoiceQualityCallback callback;
        private final HashMap<String, Double> hash;
        private final int error;
        private final String message;

        MyRunnable(DaonVoiceQualityCallback callback, HashMap<String, Double> hash, int error, String message) {
            this.error = error;
            this.hash = hash;
            this.callback = callback;
            this.message = message;
        }

        public void run() {
            if(callback != null) {
                callback.qualityComplete(hash, error, message);
            }
        }
    }

    /**
     * Opens the installed package file as a zip and collects entries under assets/ that end in
     * .bin or .bin.bz2, dropping the seven-character prefix; for example, assets/models/en.bin
     * becomes models/en.bin. Any exception ends the scan silently and keeps the names collected so
     * far.
     */
    private void listAssetFiles(Context context, String path) {
        try {
            ZipFile file = new ZipFile(context.getApplicationInfo().sourceDir);
            try {
                for (Enumeration<? extends ZipEntry> entries = file.entries(); entries.hasMoreElements(); ) {
                    ZipEntry entry = entries.nextElement();

                    String name = entry.getName();

                    if (name.startsWith("assets/") && (name.endsWith(".bin") || name.endsWith(".bin.bz2"))) {
                        bgmModels.add(name.substring(7));
                    }
                }
            } finally {
                // Closed in finally so the zip file is released even if iteration throws.
                file.close();
            }
        } catch (Exception e) {
        }
    }
}
