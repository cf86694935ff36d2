/*
 * Runs a face-liveness check one frame at a time through a third-party multi-authenticator. The
 * first analyze call starts a background FutureTask. That task builds parameters from the settings
 * bundle, creates the image descriptor and authenticator, and starts the authenticator. Until the
 * task returns true, each frame reports the INIT state with placeholder values. After that, frames
 * are fed to the authenticator and its recognizer state is copied into one shared status bundle.
 * The object's monitor guards the shared fields between analyze, stop and the setup thread, and
 * stop releases the native objects and clears the setup task.
 */
package com.qualevik.sdk.face.liveness;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.ImageDescriptor;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.smma;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class SensoryFaceRecognizer {

    /** Execution result of analysis */
    public static final String RESULT_ERROR = "result.error";
    public static final String RESULT_MESSAGE = "result.message";

    /** Status bundle keys */
    public static final String STATUS_LIGHT = "status.light";
    public static final String STATUS_SPOOF = "status.spoof";
    public static final String STATUS_FRAMES = "status.frames";
    public static final String STATUS_FACE = "status.face";
    public static final String STATUS_LIVENESS = "status.liveness";
    public static final String STATUS_SCORE = "status.score";
    public static final String STATUS_STATE = "status.state";

    private final Context context;
    private final int rotation;
    /**
     * The same bundle is reused across calls and never cleared, so keys written for an earlier
     * frame remain in later results. Once RESULT_ERROR is set, analyze returns null on every later
     * call, even after stop.
     */
    private final Bundle statusBundle = new Bundle();
    private MultiAuthenticator authenticator;
    private ImageDescriptor imageDescriptor;
    private FutureTask<Boolean> authTask;
    private LivenessState state = LivenessState.NONE;
    /**
     * Counts frames passed to the authenticator since construction or the last stop, and is
     * reported as STATUS_FRAMES.
     */
    private int frameCount;

    public SensoryFaceRecognizer(Context context, int rotation) {
        this.context = context;
        this.rotation = rotation;
        this.frameCount = 0;
    }

    /**
     * Returns the same bundle object on every successful call. An exception thrown inside AuthTask
     * arrives here wrapped in the ExecutionException from get() and is stored as both the error
     * and the message.
     */
    public synchronized Bundle analyze(byte[] bytes, int width, int height, Bundle settings) {

        if ((statusBundle.getString(RESULT_ERROR) != null)) {
            return null;
        }

        try {
            processFrame(bytes, width, height, settings);
        } catch (Exception e) {
            statusBundle.putString(RESULT_ERROR, e.getLocalizedMessage());
            statusBundle.putString(RESULT_MESSAGE, e.getLocalizedMessage());
        }

        return statusBundle;
    }

    /**
     * cancel(true) interrupts the setup thread if it is still running. AuthTask checks that
     * interrupt under this same lock and deletes whatever it built instead of publishing it.
     */
    public synchronized void stop() {
        if (authenticator != null){
            if (authenticator.isStarted()) {
                authenticator.stop();
            }
            authenticator.delete();
        }
        authenticator = null;

        if( imageDescriptor != null) {
            imageDescriptor.delete();
        }
        imageDescriptor = null;

        if (authTask != null){
            authTask.cancel(true);
        }
        authTask = null;

        state = LivenessState.NONE;
        frameCount = 0;
    }


    /**
     * This never blocks. The first call starts setup on a new thread, and each call returns false
     * until the task is done. After that, every call returns the task's stored result, so a setup
     * that returned false keeps the recognizer in INIT until stop clears authTask.
     */
    private boolean runAuthentication(int width, int height, Bundle settings) throws ExecutionException, InterruptedException {
        if (authTask == null){
            authTask = new FutureTask<>(new AuthTask(width, height, settings));
            new Thread(authTask).start();
        }

        if (authTask.isDone()){
            return authTask.get();
        } else {
            return false;
        }
    }

    private void processFrame(byte[] data, int width, int height, final Bundle settings) throws ExecutionException, InterruptedException {

        if (runAuthentication(width, height, settings)) {

            statusBundle.putInt(STATUS_STATE, LivenessState.START.ordinal());

            // Each frame is stamped with the current wall-clock time and uses the descriptor
            // published by the setup task.
            authenticator.processData(2, smma.makeImageContainer(System.currentTimeMillis(), data, imageDescriptor));
            frameCount++;

            // If no recognizer state is returned, only STATUS_STATE is updated to START, and the
            // other keys keep their values from earlier frames.
            FaceRecognizerState recognizerState = authenticator.getFaceRecognizerState();
            if (recognizerState != null) {
                final int faceStatus = recognizerState.getFaceStatus();
                if (faceStatus != 1) {
                    statusBundle.putInt(STATUS_STATE, LivenessState.TRACKING.ordinal()); // tracking
                } else{
                    statusBundle.putInt(STATUS_STATE, LivenessState.ANALYZING.ordinal());  //analyzing
                }

                statusBundle.putInt(STATUS_FACE, faceStatus);
                statusBundle.putInt(STATUS_LIGHT, recognizerState.getLightStatus());
                statusBundle.putInt(STATUS_FRAMES, frameCount);
                statusBundle.putBoolean(STATUS_SPOOF, recognizerState.getLivenessResult() == 0);

                // Analysis completed?
                if (recognizerState.getLivenessResult() == 1) {
                    // A liveness result of 1 sets score 1.0 and DONE. Any other value gives score
                    // 0.0 and leaves the state at TRACKING or ANALYZING.
                    statusBundle.putFloat(STATUS_SCORE, 1.0f);
                    statusBundle.putBoolean(STATUS_LIVENESS, true);
                    statusBundle.putInt(STATUS_STATE, LivenessState.DONE.ordinal());   // done
                } else {
                    statusBundle.putFloat(STATUS_SCORE, 0.0f);
                    statusBundle.putBoolean(STATUS_LIVENESS, false);
                }
            }
        } else {
            // Used while setup is still running, or on every frame after setup returned false.
            statusBundle.putFloat(STATUS_SCORE, 0.0f);
            statusBundle.putBoolean(STATUS_LIVENESS, false);
            statusBundle.putInt(STATUS_FACE, 3);
            statusBundle.putInt(STATUS_LIGHT, 3);
            statusBundle.putBoolean(STATUS_SPOOF, false);
            statusBundle.putInt(STATUS_STATE, LivenessState.INIT.ordinal()); // init
        }
    }

    private class AuthTask implements Callable<Boolean> {

        int width;
        int height;
        Bundle settings;

        public AuthTask(int width, int height, Bundle settings) {
            this.width = width;
            this.height = height;
            this.settings = settings;
        }

        @Override
        public Boolean call() throws Exception {

            // Settings keys fall back to these defaults: liveness security 3, eyes-open detection
            // false, eyes-open security 2.
            final AuthParams params = new AuthParams(context);
            params.setModes(2);

            params.setLivenessType(1);
            // Get params
            params.setLivenessSecurityLevel(settings.getInt("liveness.settings.security", 3));

            params.setSecurityLevel(1);            // security level of 1
            params.setEyesOpenDetection(settings.getBoolean("liveness.settings.eyes.open", false));
            params.setEyesOpenSecurityLevel(settings.getInt("liveness.settings.eyes.security", 2));

            params.setTimeoutMS(30000);

            params.setLogDir(new File(""));
            params.setAuthStatePath(new File(""));

            Log.i("FaceSdk", "Liveness: Version: " +  params.getSmmaVersion());
            Log.i("FaceSdk", "Liveness: Params: " + settings);

            // A failure here makes get() throw, which analyze records as a permanent error.
            if (width % 2 != 0 || height % 3 != 0) {
                throw new Exception("Incorrect image format: width % 2 == 0 && height % 3 == 0");
            }

            // Width and height are passed to the descriptor swapped
            final ImageDescriptor descriptor = new ImageDescriptor(height, width, rotation, false, 11);
            final MultiAuthenticator recognizer = params.makeRecognizer();

            // stop() holds this lock while cancelling, so either stop deletes the published
            // objects or this block sees the interrupt and deletes them itself.
            synchronized (SensoryFaceRecognizer.this) {
                // Setup cancelled by stop(): release what was built instead of publishing it.
                if (Thread.currentThread().isInterrupted()) {
                    if (recognizer != null) {
                        recognizer.delete();
                    }
                    descriptor.delete();
                    return Boolean.FALSE;
                }

                // The descriptor is assigned even when no authenticator was made, so stop() may
                // find a descriptor while the authenticator is null.
                imageDescriptor = descriptor;
                authenticator = recognizer;

                if (authenticator == null) {
                    return Boolean.FALSE;
                }

                // An authenticator that is already started is still published, but setup then
                // reports false.
                if (!authenticator.isStarted()) {
                    authenticator.start();
                } else {
                    return Boolean.FALSE;
                }
            }

            return Boolean.TRUE;
        }
    }

    /**
     * Ordinals are written as STATUS_STATE, so reordering these constants changes the integers
     * callers receive.
     */
    private enum LivenessState {
        NONE,
        INIT,
        START,
        TRACKING,
        ANALYZING,
        DONE
    }
}
