package com.veldenia.smma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;

import com.qualevik.sdk.face.liveness.SensoryFaceRecognizer;
import com.seldafen.MobileApp.MainActivity;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.session.AuthListener;
import com.veldenia.smma.session.AuthSession;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.ImageDataProvider;
import com.veldenia.video.CameraPreview;

import org.apache.cordova.AppHarness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RecognizerTest {

    private MainActivity main;

    @Before
    public void setUp() {
        main = AppHarness.start();
        // The recognizer's native library is stood in for by smmaJNI (stubs/), which needs no loading.
        smma.isInitialized = true;
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Records what an authentication session tells its listeners. */
    private static final class Recorder implements AuthListener, RecognizerSession.RecognitionStateListener {
        final List<String> events = new ArrayList<>();
        volatile ExitReason finished;
        volatile int faceStates;

        @Override public void onRecognitionSessionFinished(ExitReason exitReason, MultiAuthenticator recognizer) { finished = exitReason; }
        @Override public void onRecognitionSessionInit(AuthParams params) { events.add("init"); }
        @Override public void onRecognitionSessionLoaded(AuthParams params, MultiAuthenticator recognizer) { events.add("loaded"); }
        @Override public void onRecognitionSessionPaused() { events.add("paused"); }
        @Override public void onRecognitionSessionStarted(AuthParams params, MultiAuthenticator recognizer) { events.add("started"); }
        @Override public void onRegeneration() { }
        @Override public void onFaceStateUpdated(FaceRecognizerState state) { faceStates++; }
        @Override public void onFaceUnavailable() { }
        @Override public void onVoiceStateUpdated(VoiceRecognizerState state) { }
        @Override public void onVoiceUnavailable() { }
    }

    private AuthSession startFaceAuthentication(Recorder recorder, int timeoutMS) {
        AuthParams params = new AuthParams(main);
        params.setModes(2);
        params.setTimeoutMS(timeoutMS);
        AuthSession session = params.makeRecognitionSession(new CameraPreview(main, null));
        session.addListener(recorder);
        session.addStateListener(recorder);
        session.start();
        return session;
    }

    @Test
    public void faceAuthenticationRunsCameraFramesThroughTheRecognizerUntilItTimesOut() throws Exception {
        Recorder recorder = new Recorder();
        AuthSession session = startFaceAuthentication(recorder, 1500);
        waitFor(() -> recorder.events.contains("started"));
        assertEquals(List.of("init", "loaded", "started"), recorder.events);

        Camera camera = ((ImageDataProvider) session.getDataProviders().get(0)).getCamera();
        assertNotNull(camera);
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        waitFor(() -> recorder.faceStates > 0);
        assertTrue(recorder.faceStates > 0);

        waitFor(() -> recorder.finished != null);
        assertEquals(ExitReason.TimedOut, recorder.finished);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void abortEndsTheSessionAsAborted() throws Exception {
        Recorder recorder = new Recorder();
        AuthSession session = startFaceAuthentication(recorder, 60000);
        waitFor(() -> recorder.events.contains("started"));
        session.abort();
        waitFor(() -> recorder.finished != null);
        assertEquals(ExitReason.Aborted, recorder.finished);
    }

    @Test
    public void livenessStartsTheAuthenticatorAndTracksFramesButRefusesOddFrameSizes() throws Exception {
        Bundle settings = new Bundle();
        SensoryFaceRecognizer liveness = new SensoryFaceRecognizer(main, 270);
        byte[] frame = new byte[640 * 480 * 3 / 2];

        Bundle status = liveness.analyze(frame, 640, 480, settings);
        assertEquals(1, status.getInt(SensoryFaceRecognizer.STATUS_STATE));
        for (int i = 0; i < 50 && status.getInt(SensoryFaceRecognizer.STATUS_STATE) == 1; i++) {
            Thread.sleep(20);
            status = liveness.analyze(frame, 640, 480, settings);
        }
        assertEquals(3, status.getInt(SensoryFaceRecognizer.STATUS_STATE));
        assertEquals(1, status.getInt(SensoryFaceRecognizer.STATUS_FRAMES));
        assertFalse(status.getBoolean(SensoryFaceRecognizer.STATUS_LIVENESS));
        liveness.stop();

        SensoryFaceRecognizer odd = new SensoryFaceRecognizer(main, 270);
        Bundle error = odd.analyze(new byte[641 * 480 * 3 / 2], 641, 480, settings);
        for (int i = 0; i < 50 && error != null && error.getString(SensoryFaceRecognizer.RESULT_ERROR) == null; i++) {
            Thread.sleep(20);
            error = odd.analyze(new byte[641 * 480 * 3 / 2], 641, 480, settings);
        }
        assertTrue(error.getString(SensoryFaceRecognizer.RESULT_ERROR).contains("Incorrect image format"));
        assertNull(odd.analyze(frame, 641, 480, settings));
    }
}
