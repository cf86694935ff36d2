package com.qualevik.sdk.face;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.qualevik.sdk.face.module.analyzer.FaceQualityAnalyzer;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the face SDK: frames given to analyze() go through the quality analyser on its
 * worker thread, and each frame's Result reaches the listeners on the main thread.
 */
public class DaonFace {

    /** Option bit: run the quality checks. */
    public static final int OPTION_QUALITY = 4;
    /** Option bit: follow the accelerometer to tell whether the device is held upright. */
    public static final int OPTION_DEVICE_POSITION = 8;

    /** Front camera frames of a portrait screen are turned by this much. */
    private static final int FRONT_CAMERA_ROTATION = 270;

    /** Receives one frame's result, with the frame it came from. */
    public interface AnalysisListener {
        void onAnalysisResult(Result result, YUV image);
    }

    /** The pending analysis of one frame. */
    public static final class Analysis {
        private final List<AnalysisListener> listeners = new ArrayList<>();
        private Result result;
        private YUV image;

        public synchronized Analysis addAnalysisListener(AnalysisListener listener) {
            if (result != null) {
                listener.onAnalysisResult(result, image);
            } else {
                listeners.add(listener);
            }
            return this;
        }

        synchronized void complete(Result result, YUV image) {
            this.result = result;
            this.image = image;
            for (AnalysisListener listener : listeners) {
                listener.onAnalysisResult(result, image);
            }
            listeners.clear();
        }
    }

    private final Context context;
    private final int options;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FaceQualityAnalyzer qualityAnalyzer;
    private Bundle configuration = new Bundle();
    private int imageWidth;
    private int imageHeight;
    private volatile boolean deviceUpright = true;
    private SensorManager sensorManager;

    private final SensorEventListener positionListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            // Upright: gravity mostly along the screen's long axis, top up.
            deviceUpright = y > 0 && Math.abs(y) >= Math.abs(x);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public DaonFace(Context context, int options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
        this.qualityAnalyzer = newQualityAnalyzer();
        if ((options & OPTION_DEVICE_POSITION) != 0) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensorManager.registerListener(positionListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    private FaceQualityAnalyzer newQualityAnalyzer() {
        FaceQualityAnalyzer analyzer = new FaceQualityAnalyzer(context, FRONT_CAMERA_ROTATION);
        analyzer.onConfigurationChanged(configuration);
        if (imageWidth > 0) {
            analyzer.onImageSizeChanged(imageWidth, imageHeight);
        }
        return analyzer;
    }

    public synchronized void setConfiguration(Bundle configuration) {
        this.configuration = configuration;
        qualityAnalyzer.onConfigurationChanged(configuration);
    }

    public synchronized void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        qualityAnalyzer.onImageSizeChanged(width, height);
    }

    public synchronized Analysis analyze(YUV image) {
        final Analysis analysis = new Analysis();
        if ((options & OPTION_QUALITY) == 0) {
            analysis.complete(new Result(new Bundle(), deviceUpright), image);
            return analysis;
        }
        qualityAnalyzer.analyze(image, configuration, (bundle, frame) -> {
            final Result result = new Result(bundle == null ? new Bundle() : bundle, deviceUpright);
            mainHandler.post(() -> analysis.complete(result, frame));
        });
        return analysis;
    }

    /** Drops what the analyser learnt about the current face; the next frame starts afresh. */
    public synchronized void reset() {
        qualityAnalyzer.stop();
        qualityAnalyzer = newQualityAnalyzer();
    }

    public synchronized void stop() {
        qualityAnalyzer.stop();
        if (sensorManager != null) {
            sensorManager.unregisterListener(positionListener);
        }
    }
}
