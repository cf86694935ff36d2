/*
 * Runs a face quality engine on camera or still frames and turns its per-check scores into a
 * result Bundle of pass flags, scores, eye and face positions, a centering flag and a combined
 * quality score. The engine is created lazily on a background executor by QualityInitTask on the
 * first frame, which copies a config asset to app storage, loads it and applies any thresholds
 * already received through onConfigurationChanged. Live frames go through analyze(YUV, Bundle),
 * which throttles by frame interval, skips frames until init finishes, and smooths scores against
 * the previous result kept in lastResult. Still-image entry points block until init finishes and
 * use the raw scores. onAnalysisStopped tears the engine down, and the next frame starts a new
 * init.
 */
package com.qualevik.sdk.face.module.analyzer;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import com.qualevik.face.quality.DaonFaceQuality;
import com.qualevik.face.quality.DaonFaceQualityException;
import com.qualevik.sdk.face.YUV;
import com.qualevik.sdk.face.license.License;
import com.qualevik.sdk.face.module.Analyzer;
import com.qualevik.sdk.face.util.BackgroundExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Engine access, init state and teardown are serialized on lock, so only one frame is processed at
 * a time.
 */
public class FaceQualityAnalyzer extends Analyzer {

    private final Context context;
    private DaonFaceQuality faceQuality;

    /**
     * Wall-clock time of the last accepted frame, compared against frame timestamps for
     * throttling; reset to 0 by the still-image paths so their frames are never skipped for
     * timing.
     */
    private long lastFrameTime = 0;
    /**
     * Minimum gap between processed frames; the default of 200 ms is about 5 frames per second,
     * and 0 disables throttling.
     */
    private int frameIntervalMs = 200;
    /**
     * Tolerance in percent of a threshold (0 to 100) within which a score that just fell below the
     * threshold keeps the previous passing value; 0 turns blending and the quantizing steps off.
     */
    private float blendWeight = 10;
    /**
     * Last settings received, kept so that QualityInitTask can apply them once the engine exists.
     */
    private Bundle settings = null;
    /**
     * Null until the first frame starts init, and set back to null on stop so the next frame
     * starts a new init.
     */
    private Future<Boolean> initFuture;
    private QualityInitTask initTask;
    private boolean trackingEnabled = true;
    /**
     * Scores of the previous processed frame, read by blendScore; merged into rather than
     * replaced, so keys missing from a new result keep older values.
     */
    private final Bundle lastResult = new Bundle();
    private final Object lock = new Object();
    private int rotation = 0;

    /**
     * Maps the display rotation in degrees to the engine's rotation code: 90 gives 2, 180 gives 3,
     * 270 gives 1, and any other value leaves 0.
     */
    public FaceQualityAnalyzer(Context context, int rotation) {
        this.context = context;
        if (rotation == 90) {
            this.rotation = 2;
        } else if (rotation == 180) {
            this.rotation = 3;
        } else if (rotation == 270) {
            this.rotation = 1;
        }
    }

    @Override
    public void analyze(YUV image, Bundle modulePayload, AnalyzerCallback callback) {
        // Reports through the analyzer base class's startAnalyzer path rather than calling
        // processFrame directly.
        startAnalyzer(image, modulePayload, callback);
    }

    @Override
    public boolean isSupported(License payload) {
        boolean result = false;
        if (payload.supportsFeature("quality")) {
            // Class loading can read from disk, so disk reads are allowed for this check only, and
            // the previous policy is restored in finally even if loading fails.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                Class.forName("com.qualevik.face.quality.DaonFaceQuality");
                result = true;
            } catch (ClassNotFoundException e) {
                Log.e("DAON", "Missing dependency: " + e.getLocalizedMessage());
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
        return result;
    }

    @Override
    protected void onAnalysisStopped() {
        super.onAnalysisStopped();
        synchronized (lock) {
            if (initTask != null) {
                initTask.stop();
            }
            if (faceQuality != null) {
                faceQuality.close();
            }
            if (initFuture != null) {
                initFuture.cancel(true);
            }
            initFuture = null;
        }
    }

    @Override
    public void onConfigurationChanged(final Bundle settings) {
        if (settings != null) {
            this.settings = settings;
            //Framerate
            int framerate = this.settings.getInt("quality.settings.framerate");
            if (framerate != 0) {
                if (framerate > 0) {
                    this.frameIntervalMs = 1000 / framerate;
                } else {
                    this.frameIntervalMs = 0;
                }
            }
            //Tracking
            trackingEnabled = this.settings.getBoolean("quality.settings.tracking", trackingEnabled);
            //Threshold
            float threshold = this.settings.getFloat("quality.settings.threshold", blendWeight);
            // Values outside 0 to 100 are ignored, so the previous blend weight stays.
            if (threshold >= 0 && threshold <= 100) {
                this.blendWeight = threshold;
            }
            //Thresholds
            applyThresholds(this.settings);
        }
    }

    @Override
    public Bundle analyze(YUV image, Bundle context) {
        if (image.isEmpty()) {
            return null;
        }
        //analyze frame
        Bundle result = processFrame(image, trackingEnabled, rotation);
        // An empty result means the frame was throttled or the engine was not ready, so the
        // inherited queue is cleared only when a frame was actually analyzed and no face passed.
        if (!result.isEmpty() && !result.getBoolean("result.face.found", false)) {
            //No face found, clear pending frames
            if (queue != null) {
                queue.clear();
            }
        }
        return result;
    }

    /**
     * The first call submits QualityInitTask; later calls only check its future, and an exception
     * thrown during init comes back through get().
     */
    private boolean waitForReady(boolean isBlocking) throws Exception {
        //initialize, run once
        if (initFuture == null) {
            initTask = new QualityInitTask();
            initFuture = BackgroundExecutor.submit(initTask);
        }

        //verify if initializing is finished
        if (initFuture == null) {
            return false;
        }
        // A false flag waits on get() until init ends; a true flag returns the init result only if
        // it is already done, otherwise false so the caller drops the frame.
        if (!isBlocking) {
            return initFuture.get();
        } else if (initFuture.isDone()) {
            return initFuture.get();
        } else {
            //Not ready yet.
            return false;
        }
    }

    @Override
    public Bundle analyze(Bitmap frame) {
        //no live feed - always force quality
        lastFrameTime = 0;
        return processFrame(new YUV(frame), false, 0);
    }

    @Override
    public Bundle analyze(YUV frame) {
        //no live feed - always force quality
        lastFrameTime = 0;
        return processFrame(frame, false, rotation);
    }

    /**
     * Processes a preview frame from the camera.
     * @param isBlocking When set to false will block the calling thread until the SDK is initialized. When set to true
     *                   the frame is only processed if the SDK is already ready, otherwise an empty Bundle is returned.
     *                   When true, scores are also blended with the previous result.
     * @return Bundle containing the quality results, empty if the frame was skipped
     */
    private Bundle processFrame(final YUV frame, final boolean isBlocking, int rotation) {

        Bundle result = new Bundle();

        // Frame timestamps are compared with a System.currentTimeMillis value, so both are assumed
        // to share that time base.
        if (frame.getTimestamp() - lastFrameTime < this.frameIntervalMs) {
            return result;
        }

        try {

            // Set before the engine is ready, so a frame dropped for a pending init still delays
            // the next accepted frame.
            lastFrameTime = System.currentTimeMillis();

            synchronized (lock) {

                if (!waitForReady(isBlocking)) {
                    return result;

                }

                // Code 0 passes the buffer as is; code 3 is turned into an upright buffer here and
                // sent as 0; codes 1 and 2 pass the size with width and height swapped, along with
                // the rotation code.
                if (rotation == 0) {
                    faceQuality.ProcessFrame(frame.getData(), frame.getWidth(), frame.getHeight(), rotation, 0, isBlocking);
                } else if (rotation == 3) { //upside down
                    YUV rotated = frame.rotate180();
                    faceQuality.ProcessFrame(rotated.getData(), rotated.getWidth(), rotated.getHeight(), 0, 0, isBlocking);
                } else {
                    faceQuality.ProcessFrame(frame.getData(), frame.getHeight(), frame.getWidth(), rotation, 0, isBlocking);
                }

                //raw, unfiltered score
                float faceFoundScore = faceQuality.getFaceFoundConfidence();

                //Blend score
                if (isBlocking) {
                    // Blending is live-only; for example, with threshold 0.5, weight 10 and
                    // previous 0.6, a raw 0.46 reports 0.6, while a raw 0.44 stays 0.44.
                    faceFoundScore = blendScore(faceQuality.getFaceFoundConfidence(), faceQuality.getThresholdFaceConfidence(), lastResult.getFloat("result.face.found.score"));
                    //Round down to a multiple of 0.05
                    if (blendWeight > 0) {
                        faceFoundScore = quantizeScore(faceFoundScore);
                    }
                }

                //Blend score
                int eyesDistanceScore = faceQuality.getInterEyesDistance();
                if (isBlocking) {
                    // The previous eye distance is stored as an int, and the blended value is
                    // rounded back to an int before the pass test.
                    eyesDistanceScore = Math.round(blendScore(faceQuality.getInterEyesDistance(), faceQuality.getThresholdInterEyesDistance(), lastResult.getInt("result.face.eyes.distance.score")));
                    //Round down to a multiple of 5
                    if (blendWeight > 0) {
                        eyesDistanceScore = quantizeByFive(eyesDistanceScore);
                    }
                }

                // The pass test uses the blended and quantized value, so quantizing down can turn
                // a barely passing raw distance into a fail.
                boolean isInterEyesDistanceGood = eyesDistanceScore >= faceQuality.getThresholdInterEyesDistance();

                //Blend score
                float faceQualityScore = faceQuality.getGlobalFaceQualityScore();
                if (isBlocking) {
                    faceQualityScore = blendScore(faceQuality.getGlobalFaceQualityScore(), faceQuality.getThresholdGlobalFaceQualityScore(), lastResult.getFloat("result.global.quality.score"));
                    //Round down to a multiple of 0.05
                    if (blendWeight > 0) {
                        faceQualityScore = quantizeScore(faceQualityScore);
                    }
                }
                boolean isImageQualityGood = faceQualityScore >= faceQuality.getThresholdGlobalFaceQualityScore();

                //Convert confidence to pass/fail
                boolean isFaceFound = faceFoundScore >= faceQuality.getThresholdFaceConfidence();

                //Add boolean fields to the result
                result.putBoolean("result.face.found", isFaceFound);
                // These flags are the engine's own pass results and are not blended.
                result.putBoolean("result.face.found.one", faceQuality.isOnlyOneFacePass());
                result.putBoolean("result.face.continuity", faceQuality.isFaceContinuityPass());
                result.putBoolean("result.face.frontal", faceQuality.isFrontalPosePass());
                result.putBoolean("result.face.eyes.found", faceQuality.isEyesFoundPass());
                // Eyes open is reported only when eyes were also found.
                result.putBoolean("result.face.eyes.open", faceQuality.isEyesFoundPass() && faceQuality.isEyesOpenPass());
                result.putBoolean("result.face.eyes.distance", isInterEyesDistanceGood);
                result.putBoolean("result.pose.angle", faceQuality.isPoseAngleRollPass());
                result.putBoolean("result.lighting", faceQuality.isUniformLightingPass());
                result.putBoolean("result.sharpness", faceQuality.isSharpnessPass());
                result.putBoolean("result.exposure", faceQuality.isExposurePass());
                result.putBoolean("result.grayscale.density", faceQuality.isGrayscaleDensityPass());
                result.putBoolean("result.global.quality", isImageQualityGood);

                //Add int/float fields to the result
                result.putFloat("result.face.found.score", faceFoundScore);
                result.putFloat("result.face.found.one.score", faceQuality.getOnlyOneFaceConfidence());
                result.putFloat("result.face.continuity.score", faceQuality.getFaceContinuityConfidence());
                result.putFloat("result.face.frontal.score", faceQuality.getFrontalPoseConfidence());
                result.putFloat("result.face.eyes.found.score", faceQuality.getEyesFoundConfidence());
                result.putFloat("result.face.eyes.open.score", faceQuality.getEyesOpenConfidence());
                result.putInt("result.face.eyes.distance.score", eyesDistanceScore);
                result.putInt("result.pose.angle.score", faceQuality.getPoseAngleRoll());
                result.putFloat("result.lighting.score", faceQuality.getUniformLightingConfidence());
                result.putInt("result.sharpness.score", faceQuality.getSharpness());
                result.putInt("result.exposure.score", faceQuality.getExposure());
                result.putInt("result.grayscale.density.score", faceQuality.getGrayscaleDensity());
                result.putFloat("result.global.quality.score", faceQualityScore);

                if (isBlocking) {
                    //tracker quality
                    result.putInt("result.liveness.tracker.quality", faceQuality.isFaceContinuityPass() || isFaceFound ? 1 : 0);
                }

                //Add face coordinates
                Point eyeLeftPoint, eyeRightPoint;
                // Without a face, the eye points stay at (-1, -1) and the rectangle stays empty;
                // eye points are filled only when eyes were found too.
                eyeLeftPoint = new Point(-1, -1);
                eyeRightPoint = new Point(-1, -1);
                Rect rect = new Rect();
                if (isFaceFound) {
                    if (faceQuality.isEyesFoundPass()) {
                        eyeLeftPoint = new Point(faceQuality.getLeftEyePositionX(), faceQuality.getLeftEyePositionY());
                        eyeRightPoint = new Point(faceQuality.getRightEyePositionX(), faceQuality.getRightEyePositionY());
                    }
                    rect = new Rect(faceQuality.getFaceBoxUpperLeftCornerX(), faceQuality.getFaceBoxUpperLeftCornerY(), faceQuality.getFaceBoxLowerRightCornerX(), faceQuality.getFaceBoxLowerRightCornerY());
                }
                result.putParcelable("result.face.eyes.left.position", eyeLeftPoint);
                result.putParcelable("result.face.eyes.right.position", eyeRightPoint);
                result.putParcelable("result.face.rectangle", rect);

                //Check if the face is centered
                int xC = faceQuality.getFaceCntrPositionX();
                int yC = faceQuality.getFaceCntrPositionY();
                int frameWidth = frame.getWidth();
                int frameHeight = frame.getHeight();
                // For rotations 1 and 2 the face coordinates are in the rotated (portrait) frame,
                // so x is tested against the frame height and y against the frame width; otherwise
                // x is tested against the width and y against the height. For a 640x480 frame
                // rotated to portrait, the face counts as centered when 256 < yC < 416 and 192 <
                // xC < 288.
                boolean isPortrait = rotation == 1 || rotation == 2;
                int spanX = isPortrait ? frameHeight : frameWidth;
                int spanY = isPortrait ? frameWidth : frameHeight;
                boolean isFaceCentered = yC > 0.40 * spanY && yC < 0.65 * spanY && xC > 0.40 * spanX && xC < 0.60 * spanX;
                result.putBoolean("result.face.centered", isFaceCentered);

                //Get the combined image quality score
                float imageQualityScore = computeQualityScore(result);
                result.putFloat("result.image.quality.score", imageQualityScore);

                //Checking if the image is good enough to be enrolled
                if (isImageQualityGood && isInterEyesDistanceGood && isFaceCentered && faceQuality.isEyesOpenPass()) {
                    result.putFloat("result.image.best.score", imageQualityScore);
                } else {
                    //If not we reset the score to 0
                    imageQualityScore = 0;
                    result.putFloat("result.image.best.score", imageQualityScore);
                }
            }
        } catch (DaonFaceQualityException dfq) {
            //Add error code to the result
            result.putInt("result.code", dfq.getErrorCode());
            //Add error message to the result
            result.putString("result.message", dfq.getMessage());
        } catch (Exception | Error e) {
            //Add error message to the result
            result.putString("result.message", e.getMessage());
        }

        //Update the last result bundle
        lastResult.putAll(result);

        return result;
    }

    private float quantizeScore(float input) {
        // Cuts a float down to a multiple of 0.05; for example 0.87 becomes about 0.85, within
        // float rounding.
        return input - input % 0.05f;
    }

    private int quantizeByFive(int input) {
        // Java's remainder keeps the sign of the input, so 93 becomes 90 and -7 becomes -5, both
        // toward zero.
        return input - input % 5;
    }

    /**
     * Eyes-found times eyes-open plus global quality, scaled by eye distance; for example 0.9
     * times 0.8 plus 0.7 gives 1.42, which stays 1.42 at distance 100 and becomes about 1.28 at
     * distance 130.
     */
    private float computeQualityScore(Bundle result) {
        //Combined quality score: eyes found * eyes open + global quality
        float score = (result.getFloat("result.face.eyes.found.score") * result.getFloat("result.face.eyes.open.score")) + result.getFloat("result.global.quality.score");
        //Scale by inter eye distance: d/100 inside [m, M), else 0.9
        int m = 90, M = 125;
        int d = result.getInt("result.face.eyes.distance.score");
        // Inside 90 up to but not including 125 the factor is distance/100, from 0.90 to 1.24; any
        // other distance, including 0 when no eyes were found, uses 0.9.
        return score * (d >= m && d < M ? d / 100f : 0.9f);
    }

    private float blendScore(float value, float threshold, float lastValue) {
        // The previous value is kept only when the new value fails, the previous one passed, and
        // the gap is within blendWeight percent of the threshold; otherwise the new value is
        // returned unchanged.
        boolean isBlendingNeeded = value < threshold && blendWeight > 0 && lastValue >= threshold && (value + (blendWeight * threshold) / 100) >= threshold;
        if (isBlendingNeeded) {
            return lastValue;
        }
        return value;
    }

    private void applyThresholds(Bundle settings) {
        // Before init the engine is null and nothing is applied here; QualityInitTask calls this
        // again once the engine is set.
        if (faceQuality == null) {
            return;
        }
        if (settings == null) {
            return;
        }
        try {
            //face found
            float value = settings.getFloat("quality.threshold.face.found");
            // A missing key reads as 0, so only positive values override the engine's threshold;
            // this applies to every key below.
            if (value > 0) {
                faceQuality.setThresholdFaceConfidence(value);
            }
            //one face only
            value = settings.getFloat("quality.threshold.face.one");
            if (value > 0) {
                faceQuality.setThresholdOnlyOneFaceConfidence(value);
            }
            //Eyes found
            value = settings.getFloat("quality.threshold.eyes.found");
            if (value > 0) {
                faceQuality.setThresholdEyesFoundConfidence(value);
            }
            //Eyes Open
            value = settings.getFloat("quality.threshold.eyes.open");
            if (value > 0) {
                faceQuality.setThresholdEyesOpenConfidence(value);
            }
            //Lighting
            value = settings.getFloat("quality.threshold.lighting");
            if (value > 0) {
                faceQuality.setThresholdUniformLightingConfidence(value);
            }
            //Face Frontal
            value = settings.getFloat("quality.threshold.face.frontal");
            if (value > 0) {
                faceQuality.setThresholdFrontalPoseConfidence(value);
            }
            //Global quality
            value = settings.getFloat("quality.threshold.score");
            if (value > 0) {
                faceQuality.setThresholdGlobalFaceQualityScore(value);
            }
            //Min Face size
            value = settings.getFloat("quality.threshold.face.size");
            if (value > 0) {
                faceQuality.setMinFaceDetectionSize(value);
            }
            //Min Eye distance
            int intValue = settings.getInt("quality.threshold.eye.distance");
            if (intValue > 0) {
                faceQuality.setThresholdInterEyesDistance(intValue);
            }
            //Roll Angle
            intValue = settings.getInt("quality.threshold.face.angle");
            if (intValue > 0) {
                faceQuality.setThresholdRollAngleInDegrees(intValue);
            }
            //Sharpness
            intValue = settings.getInt("quality.threshold.sharpness");
            if (intValue > 0) {
                faceQuality.setThresholdSharpness(intValue);
            }
            //Exposure
            intValue = settings.getInt("quality.threshold.exposure");
            if (intValue > 0) {
                faceQuality.setThresholdExposure(intValue);
            }
            //Grayscale density
            intValue = settings.getInt("quality.threshold.grayscale.density");
            if (intValue > 0) {
                faceQuality.setThresholdGrayscaleDensity(intValue);
            }
        } catch (Exception e) {
            //Ignore
            new StringBuilder().append("Error setting thresholds: ").append(e.getLocalizedMessage());
        }
    }

    @Override
    public String getName() {
        return "quality";
    }

    /**
     * Copies one asset from the given asset folder to destinationPath, creating the directory as
     * needed and overwriting any existing file of the same name.
     */
    private void copyAsset(AssetManager assets, String folder, String fileName, String destinationPath) throws IOException {
        // Create the destination folder if it doesn't exist
        final File destinationFolder = new File(destinationPath);
        if (!destinationFolder.exists()) {
            destinationFolder.mkdirs();
        }

        String sourcePath = folder + File.separator + fileName;

        // Both streams are closed by try-with-resources, and any read or write failure is thrown
        // to the caller.
        try (InputStream inputStream = assets.open(sourcePath)) {
            String destinationFilePath = destinationPath + File.separator + fileName;

            try (FileOutputStream outputStream = new FileOutputStream(destinationFilePath)) {
                byte[] buffer = new byte[1024];
                int bytesRead;

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                outputStream.flush();
            }
        }
    }

    /**
     * Builds the engine on the background executor; stop() may be called from another thread, so
     * the stopped flag is read and written under this task's monitor.
     */
    private class QualityInitTask implements Callable<Boolean> {
        private boolean stopped = false;

        synchronized void stop() {
            stopped = true;
        }

        @Override
        public Boolean call() throws Exception {

            AssetManager assetManager = context.getAssets();

            // Built outside the monitor so stop() is not held up by engine setup; the check below
            // then decides whether the engine is published or closed.
            DaonFaceQuality engine = new DaonFaceQuality(assetManager);
            synchronized (this) {
                // If stop() came first, the new engine is closed and false is returned, so
                // waitForReady reports not ready.
                if (stopped) {
                    engine.close();
                    return false;
                }
                faceQuality = engine;
            }

            // A new engine starts with no previous scores, so the first frames after a restart are
            // not blended against an earlier session.
            lastResult.clear();

            final String destinationFolder = context.getFilesDir().getAbsolutePath() + "/daon";
            final String configFilePath = destinationFolder + File.separator + "DaonFaceQualityConfig.xml";

            //Copy config to destination folder
            try {
                // The config is copied on every init, so an updated asset replaces the stored
                // copy; a copy failure is ignored and the existence check below decides whether a
                // config is loaded.
                copyAsset(assetManager, "quality", "DaonFaceQualityConfig.xml", destinationFolder);
            } catch (IOException e) {
                //Ignore
            }
            //Check if config file exists
            if (new File(configFilePath).exists()) {
                //Load config file for quality module
                Log.i("DAON", "Quality: Reading config file: " + configFilePath);
                // Errors from loading the config go out of call() and reach the frame's caller
                // through initFuture.get().
                faceQuality.loadConfigXML(configFilePath);
            }
            //Apply thresholds
            applyThresholds(settings);

            return true;
        }
    }
}
