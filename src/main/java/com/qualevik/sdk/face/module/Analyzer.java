package com.qualevik.sdk.face.module;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.qualevik.sdk.face.YUV;
import com.qualevik.sdk.face.license.License;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * A frame analyser. Frames given to startAnalyzer wait in a bounded queue (the oldest is dropped when
 * it is full) and a worker thread runs analyze(YUV, Bundle) on each, handing the bundle to the callback.
 */
public abstract class Analyzer implements Module {

    /** Called on the analyser's worker thread with each frame's result (null when it was skipped). */
    public interface AnalyzerCallback {
        void onAnalysisComplete(Bundle result, YUV image);
    }

    private static final class Job {
        final YUV image;
        final Bundle params;
        final AnalyzerCallback callback;

        Job(YUV image, Bundle params, AnalyzerCallback callback) {
            this.image = image;
            this.params = params;
            this.callback = callback;
        }
    }

    protected BlockingQueue<Object> queue;
    private Thread worker;

    public abstract boolean isSupported(License license);

    public abstract void analyze(YUV image, Bundle params, AnalyzerCallback callback);

    public abstract Bundle analyze(YUV image, Bundle params);

    public Bundle analyze(YUV image) {
        return analyze(image, new Bundle());
    }

    public Bundle analyze(Bitmap bitmap) {
        return analyze(new YUV(bitmap));
    }

    public void onConfigurationChanged(Bundle configuration) {
    }

    public void onImageSizeChanged(int width, int height) {
    }

    protected void startAnalyzer(YUV image, Bundle params, AnalyzerCallback callback) {
        startAnalyzer(image, params, 2, Thread.NORM_PRIORITY, callback);
    }

    /** Queues the frame; a queue of queueSize frames is made on first use, with a worker of the given priority (0 keeps the default). */
    protected synchronized void startAnalyzer(YUV image, Bundle params, int queueSize, int priority, AnalyzerCallback callback) {
        if (queue == null) {
            queue = new ArrayBlockingQueue<>(Math.max(1, queueSize));
        }
        if (worker == null) {
            final BlockingQueue<Object> jobs = queue;
            worker = new Thread(() -> runJobs(jobs), getName() + "-analyzer");
            worker.setDaemon(true);
            if (priority >= Thread.MIN_PRIORITY && priority <= Thread.MAX_PRIORITY) {
                worker.setPriority(priority);
            }
            worker.start();
        }
        Job job = new Job(image, params, callback);
        while (!queue.offer(job)) {
            queue.poll();
        }
    }

    private void runJobs(BlockingQueue<Object> jobs) {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Job job = (Job) jobs.take();
                try {
                    Bundle result = analyze(job.image, job.params);
                    job.callback.onAnalysisComplete(result, job.image);
                } catch (RuntimeException e) {
                    Log.e("Analyzer", "Frame analysis failed", e);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Called by stop() once the worker is gone. */
    protected void onAnalysisStopped() {
    }

    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        if (queue != null) {
            queue.clear();
            queue = null;
        }
        onAnalysisStopped();
    }
}
