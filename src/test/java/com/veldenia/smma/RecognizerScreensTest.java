package com.veldenia.smma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seldafen.MobileApp.MainActivity;
import com.veldenia.datalogging.DataLoggingService;
import com.veldenia.smma.fragment.AuthFragment;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.result.RecognizerSessionResult;
import com.veldenia.smma.session.EnrollListener;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.dataprovider.ImageDataProvider;
import com.veldenia.smma.session.state.ReserveEnrollmentSpace;
import com.veldenia.smma.view.AuthView;
import com.veldenia.video.CameraPreview;

import org.apache.cordova.AppHarness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RecognizerScreensTest {

    private MainActivity main;

    @Before
    public void setUp() {
        main = AppHarness.start();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void authFragmentShowsItsViewRunsTheSessionAndBroadcastsTheResult() throws Exception {
        AuthParams params = new AuthParams(main);
        params.setModes(2);
        params.setTimeoutMS(1000);
        final Intent[] received = new Intent[1];
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter(params.getBroadcastName()));

        AuthFragment fragment = AuthFragment.newInstance(params);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView().findViewById(com.veldenia.vvutils.R.id.overlay) instanceof AuthView);

        waitFor(() -> received[0] != null);
        assertNotNull(received[0]);
        RecognizerSessionResult result = received[0].getParcelableExtra(RecognizerSessionResult.FIELD_NAME);
        assertEquals(ExitReason.TimedOut, result.getExitReason());
    }

    @Test
    public void enrolmentReservesSpaceWhileRunningAndFreesItWhenFlatFramesTimeOut() throws Exception {
        EnrollParams params = new EnrollParams(main);
        params.setModes(2);
        params.setTimeoutMS(1000);
        EnrollSession session = params.makeRecognitionSession(new CameraPreview(main, null));
        final ExitReason[] finished = new ExitReason[1];
        final boolean[] running = new boolean[1];
        session.addListener(new EnrollListener() {
            @Override public void onSavingEnrollment(EnrollSession s) { }
            @Override public void onRecognitionSessionFinished(ExitReason exitReason, MultiEnroller recognizer) { finished[0] = exitReason; }
            @Override public void onRecognitionSessionInit(EnrollParams p) { }
            @Override public void onRecognitionSessionLoaded(EnrollParams p, MultiEnroller recognizer) { }
            @Override public void onRecognitionSessionPaused() { }
            @Override public void onRecognitionSessionStarted(EnrollParams p, MultiEnroller recognizer) { running[0] = true; }
            @Override public void onRegeneration() { }
        });
        File reserve = ReserveEnrollmentSpace.getEnrollmentReserveFile(main);

        session.start();
        waitFor(() -> running[0]);
        assertTrue(reserve.exists());
        // a flat frame: no face
        shadowOf(((ImageDataProvider) session.getDataProviders().get(0)).getCamera()).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        waitFor(() -> finished[0] != null);
        assertEquals(ExitReason.TimedOut, finished[0]);
        assertFalse(reserve.exists());
    }

    @Test
    public void dataLoggingQueuesASessionOnlyWhenAnIdentityPoolIsConfigured() throws Exception {
        File session = new File(main.getCacheDir(), "session-1");
        assertTrue(session.mkdirs());
        Files.write(new File(session, "log.txt").toPath(), "frames".getBytes(StandardCharsets.UTF_8));
        File queued = new File(main.getFilesDir(), "datalogging/queues/authLogs/session-1/log.txt");

        DataLoggingService.moveFileToQueue(main, "authLogs", session, "session-1");
        Intent request = shadowOf(main.getApplication()).getNextStartedService();
        Robolectric.buildService(DataLoggingService.class, request).create().startCommand(0, 1);
        Thread.sleep(300);
        assertFalse(queued.exists());

        Bundle meta = new Bundle();
        meta.putString("com.veldenia.datalogging.AWS_IDENTITY_POOL", "us-east-1:local-test-pool");
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).applicationInfo.metaData = meta;
        Robolectric.buildService(DataLoggingService.class, request).create().startCommand(0, 2);
        waitFor(queued::exists);
        assertEquals("frames", new String(Files.readAllBytes(queued.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void authFragmentWhoseSessionCannotBeMadeShowsTheErrorDialog() throws Exception {
        AuthParams params = new AuthParams(main);
        params.setModes(2);
        // an icon id that names no drawable: making the session fails
        params.setAltAuthIcon(com.seldafen.MobileApp.R.string.app_name);

        AuthFragment fragment = AuthFragment.newInstance(params);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
