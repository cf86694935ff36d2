package com.seldafen.plugins.daon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Base64;

import com.qualevik.sdk.face.CameraView;
import com.qualevik.sdk.face.module.analyzer.BlinkAnalyzer;
import com.seldafen.MobileApp.FaceDetectionActivity;
import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.RecordingCallback;
import com.seldafen.plugins.daon.face.R;

import org.apache.cordova.AppHarness;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FaceCaptureTest {

    private MainActivity main;
    private CordovaPlugin plugin;

    @Before
    public void setUp() {
        main = AppHarness.start();
        plugin = AppHarness.plugins(main).getPlugin("FaceBiometry");
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private ShadowActivity.IntentForResult openCamera(RecordingCallback callback) throws Exception {
        assertTrue(plugin.execute("openCamera", new JSONArray("[{}, {\"passive\": false}]"), callback));
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void openCameraCapturesAGoodFrameAndAnswersTheJpegInBase64() throws Exception {
        RecordingCallback callback = new RecordingCallback(AppHarness.webView(main));
        ShadowActivity.IntentForResult started = openCamera(callback);
        assertEquals(2, started.requestCode);
        assertEquals(FaceDetectionActivity.class.getName(), started.intent.getComponent().getClassName());

        FaceDetectionActivity face = Robolectric.buildActivity(FaceDetectionActivity.class, started.intent).setup().get();
        Camera camera = ((CameraView) face.findViewById(R.id.preview)).getCamera();
        byte[] frame = new byte[1280 * 720 * 3 / 2];
        new Random(7).nextBytes(frame);
        for (int i = 0; i < 40 && !face.isFinishing(); i++) {
            shadowOf(camera).invokePreviewCallback(frame.clone());
            Thread.sleep(250);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(face.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        Intent data = shadowOf(face).getResultIntent();
        byte[] jpeg = data.getByteArrayExtra("img");
        assertTrue(jpeg.length > 0);

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
        assertTrue(callback.lastOk());
        assertEquals(Base64.encodeToString(jpeg, Base64.DEFAULT), callback.lastMessage());
    }

    @Test
    public void noGoodFrameWithinThirtySecondsAnswersTimeout() throws Exception {
        RecordingCallback callback = new RecordingCallback(AppHarness.webView(main));
        ShadowActivity.IntentForResult started = openCamera(callback);
        FaceDetectionActivity face = Robolectric.buildActivity(FaceDetectionActivity.class, started.intent).setup().get();

        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);

        assertTrue(face.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(face).getResultCode());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, shadowOf(face).getResultIntent());
        assertFalse(callback.lastOk());
        assertEquals("timeout", callback.lastMessage());
    }

    @Test
    public void spoofAnswersSpoofDetectedAndCancelBiometryAnswersNotificationCancel() throws Exception {
        RecordingCallback callback = new RecordingCallback(AppHarness.webView(main));
        ShadowActivity.IntentForResult started = openCamera(callback);
        plugin.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, new Intent().putExtra("SpoofDetected", true));
        assertEquals("SpoofDetected", callback.lastMessage());

        RecordingCallback pending = new RecordingCallback(AppHarness.webView(main));
        openCamera(pending);
        RecordingCallback cancel = new RecordingCallback(AppHarness.webView(main));
        assertTrue(plugin.execute("cancelBiometry", new JSONArray(), cancel));
        assertEquals("notificationCancel", pending.lastMessage());
        assertTrue(cancel.lastOk());
    }

    @Test
    public void backPressReturnsBackButtonPressed() {
        FaceDetectionActivity face = Robolectric.buildActivity(FaceDetectionActivity.class,
                new Intent(main, FaceDetectionActivity.class)).setup().get();
        face.onBackPressed();
        assertTrue(shadowOf(face).getResultIntent().getBooleanExtra("BackButtonPressed", false));
    }

    @Test
    public void blinkAnalyzerStopsWhileAnotherThreadChangesTheImageSize() throws Exception {
        BlinkAnalyzer blink = new BlinkAnalyzer(main, 270, true);
        Thread resize = new Thread(() -> blink.onImageSizeChanged(1280, 720));
        Thread stop = new Thread(() -> {
            synchronized (blink) {
                resize.start();
                while (resize.getState() != Thread.State.BLOCKED) {
                    Thread.yield();
                }
                blink.stop();
            }
        });
        resize.setDaemon(true);
        stop.setDaemon(true);
        stop.start();
        stop.join(5000);
        resize.join(5000);
        assertFalse(stop.isAlive() || resize.isAlive());
    }
}
