package com.veldenia.smma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;

import com.qualevik.sdk.face.liveness.SensoryFaceRecognizer;
import com.seldafen.MobileApp.MainActivity;
import com.veldenia.encryptor.Encryptor;
import com.veldenia.encryptor.EncryptorFactory;
import com.veldenia.smma.encrypt.EncryptedMultiAuthenticator;
import com.veldenia.smma.encrypt.EncryptedMultiEnroller;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.AuthListener;
import com.veldenia.smma.session.AuthSession;
import com.veldenia.smma.session.EnrollListener;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.ImageDataProvider;
import com.veldenia.video.CameraPreview;

import org.apache.cordova.AppHarness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RecognizerTest {

    private MainActivity main;

    @Before
    public void setUp() {
        main = AppHarness.start();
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

    /** NV21 frames at 10 per second (the clock moves 100 ms a frame) until the condition holds. */
    private static void showFrames(Camera camera, byte[] frame, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** A 640x480 NV21 frame whose brightness varies. */
    private static byte[] texturedFrame() {
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (64 + i % 128);
        }
        return frame;
    }

    /** Records what an authentication session tells its listeners. */
    private static final class Recorder implements AuthListener, RecognizerSession.RecognitionStateListener {
        final List<String> events = new ArrayList<>();
        volatile ExitReason finished;
        volatile MultiAuthenticator recognizer;

        @Override public void onRecognitionSessionFinished(ExitReason exitReason, MultiAuthenticator recognizer) { this.recognizer = recognizer; finished = exitReason; }
        @Override public void onRecognitionSessionInit(AuthParams params) { events.add("init"); }
        @Override public void onRecognitionSessionLoaded(AuthParams params, MultiAuthenticator recognizer) { events.add("loaded"); }
        @Override public void onRecognitionSessionPaused() { events.add("paused"); }
        @Override public void onRecognitionSessionStarted(AuthParams params, MultiAuthenticator recognizer) { events.add("started"); }
        @Override public void onRegeneration() { }
        @Override public void onFaceStateUpdated(FaceRecognizerState state) { }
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
    public void faceEnrolmentOnTexturedFramesThenAuthenticatesTheSameUser() throws Exception {
        EnrollParams enroll = new EnrollParams(main);
        enroll.setModes(2);
        enroll.setUserId("ana");
        EnrollSession enrolment = enroll.makeRecognitionSession(new CameraPreview(main, null));
        final ExitReason[] enrolled = new ExitReason[1];
        final boolean[] enrolling = new boolean[1];
        enrolment.addListener(new EnrollListener() {
            @Override public void onSavingEnrollment(EnrollSession s) { }
            @Override public void onRecognitionSessionFinished(ExitReason exitReason, MultiEnroller recognizer) { enrolled[0] = exitReason; }
            @Override public void onRecognitionSessionInit(EnrollParams p) { }
            @Override public void onRecognitionSessionLoaded(EnrollParams p, MultiEnroller recognizer) { }
            @Override public void onRecognitionSessionPaused() { }
            @Override public void onRecognitionSessionStarted(EnrollParams p, MultiEnroller recognizer) { enrolling[0] = true; }
            @Override public void onRegeneration() { }
        });
        enrolment.start();
        waitFor(() -> enrolling[0]);
        showFrames(((ImageDataProvider) enrolment.getDataProviders().get(0)).getCamera(), texturedFrame(), () -> enrolled[0] != null);
        assertEquals(ExitReason.Completed, enrolled[0]);
        assertTrue(enroll.getEnrollmentStore().getBytes().length > 0);

        Recorder recorder = new Recorder();
        AuthSession session = startFaceAuthentication(recorder, 60000);
        waitFor(() -> recorder.events.contains("started"));
        Camera camera = ((ImageDataProvider) session.getDataProviders().get(0)).getCamera();
        showFrames(camera, texturedFrame(), () -> recorder.finished != null);
        assertEquals(ExitReason.Completed, recorder.finished);
        assertEquals("ana", recorder.recognizer.getAuthenticationResult().getUser());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void refusedCameraPermissionEndsTheSessionAsPerms() throws Exception {
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Recorder recorder = new Recorder();
        startFaceAuthentication(recorder, 60000);
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        waitFor(() -> recorder.finished != null);
        assertEquals(ExitReason.Perms, recorder.finished);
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
    public void abortWhileTheRecognizerLoadsEndsAsAbortedAndTheLateLoadIsHarmless() throws Exception {
        List<Runnable> loads = new ArrayList<>();
        AuthParams params = new AuthParams(main);
        params.setModes(2);
        AuthSession session = new AuthSession(main, params, new ArrayList<>(), null, null, loads::add);
        Recorder recorder = new Recorder();
        session.addListener(recorder);
        session.start();
        waitFor(() -> !loads.isEmpty());
        session.abort();
        waitFor(() -> recorder.finished != null);
        assertEquals(ExitReason.Aborted, recorder.finished);
        loads.get(0).run();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void livenessOnTexturedFramesIsDoneAndLiveButOddFrameSizesAreRefused() throws Exception {
        Bundle settings = new Bundle();
        SensoryFaceRecognizer liveness = new SensoryFaceRecognizer(main, 270);
        byte[] frame = texturedFrame();

        Bundle status = liveness.analyze(frame, 640, 480, settings);
        assertEquals(1, status.getInt(SensoryFaceRecognizer.STATUS_STATE));
        for (int i = 0; i < 50 && status.getInt(SensoryFaceRecognizer.STATUS_STATE) != 5; i++) {
            Thread.sleep(20);
            status = liveness.analyze(frame, 640, 480, settings);
        }
        assertEquals(5, status.getInt(SensoryFaceRecognizer.STATUS_STATE));
        assertEquals(1, status.getInt(SensoryFaceRecognizer.STATUS_FACE));
        assertTrue(status.getBoolean(SensoryFaceRecognizer.STATUS_LIVENESS));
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

    @Test
    public void enrolmentSavedEncryptedToAFileLoadsBackFromThatFile() throws Exception {
        Encryptor encryptor = EncryptorFactory.makeEncryptorForPlatform("enrolment", main.getFilesDir());
        encryptor.generateKey(main);
        EncryptedMultiEnroller enroller = new EncryptedMultiEnroller(encryptor);
        enroller.load(new String[0], encryptor.encrypt("ana".getBytes(StandardCharsets.UTF_8)));
        File saved = new File(main.getFilesDir(), "enrolment.dat");
        enroller.save(saved.getPath());

        EncryptedMultiEnroller reloaded = new EncryptedMultiEnroller(encryptor);
        reloaded.load(new String[0], saved.getPath());
        assertArrayEquals(new String[] {"ana"}, reloaded.getUsers());
        EncryptedMultiAuthenticator authenticator = new EncryptedMultiAuthenticator(encryptor);
        authenticator.load(new String[0], saved.getPath());
        assertArrayEquals(new String[] {"ana"}, authenticator.getUsers());
    }
}
