package com.seldafen.plugins.barcodereader;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.seldafen.MobileApp.MainActivity;
import com.seldafen.MobileApp.R;
import com.seldafen.plugins.RecordingCallback;
import com.seldafen.plugins.barcodereader.presentation.BarcodeViewProperties;
import com.seldafen.plugins.barcodereader.presentation.huawei.HuaweiBarcodeCaptureActivity;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class QrReaderPluginTest {

    private static final String ARGS = "[{\"title\": \"Paga con QR\", \"content\": \"Apunta al código\","
            + " \"imageName\": \"default\", \"showGalleryButton\": true},"
            + " {\"icon\": \"icon_qr\", \"code\": \"14004\", \"name\": \"Galería\"}, 1]";

    @Test
    public void launchQrReaderOpensTheCaptureScreenAndAnswersItsCode() throws Exception {
        MainActivity activity = start();
        CordovaPlugin plugin = plugins(activity).getPlugin("QrReaderPlugin");
        RecordingCallback callback = new RecordingCallback(webView(activity));

        plugin.execute("launchQrReader", ARGS, callback);

        // No Play services on this device: the Huawei screen.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HuaweiBarcodeCaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9001, started.requestCode);
        BarcodeViewProperties properties = started.intent.getParcelableExtra("BarcodeViewProperties");
        assertEquals("Paga con QR", properties.getMessage());
        assertEquals("Galería", properties.getHint());
        assertTrue(properties.getTorchEnabled());
        assertEquals(PluginResult.Status.NO_RESULT.ordinal(), callback.last().getStatus());

        shadowOf(activity).receiveResult(started.intent, 0, new Intent().putExtra("barcodeResult", "QR-PAYLOAD-1"));
        assertEquals(PluginResult.Status.OK.ordinal(), callback.last().getStatus());
        assertEquals("\"QR-PAYLOAD-1\"", callback.last().getMessage());
    }

    @Test
    public void theCaptureScreenShowsThePropertiesAndClosesWith14001() throws Exception {
        MainActivity activity = start();
        CordovaPlugin plugin = plugins(activity).getPlugin("QrReaderPlugin");
        RecordingCallback callback = new RecordingCallback(webView(activity));
        plugin.execute("launchQrReader", ARGS, callback);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();

        HuaweiBarcodeCaptureActivity screen =
                Robolectric.buildActivity(HuaweiBarcodeCaptureActivity.class, started.intent).setup().get();
        assertEquals("Paga con QR", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Galería", ((TextView) screen.findViewById(R.id.tvTxtAction)).getText().toString());
        screen.findViewById(R.id.ivClose).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(13, shadowOf(screen).getResultCode());
        shadowOf(activity).receiveResult(started.intent, 13, shadowOf(screen).getResultIntent());
        assertEquals(PluginResult.Status.ERROR.ordinal(), callback.last().getStatus());
        assertEquals("\"14001\"", callback.last().getMessage());
    }

    @Test
    public void aGalleryQrImageReachesThePageAsItsText() throws Exception {
        MainActivity activity = start();
        RecordingCallback callback = new RecordingCallback(webView(activity));
        plugins(activity).getPlugin("QrReaderPlugin").execute("launchQrReader", ARGS, callback);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        HuaweiBarcodeCaptureActivity screen =
                Robolectric.buildActivity(HuaweiBarcodeCaptureActivity.class, started.intent).setup().get();

        BitMatrix code = new QRCodeWriter().encode("QR-GALLERY-7", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        pickFromGallery(screen, image);
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(PluginResult.Status.OK.ordinal(), callback.last().getStatus());
        assertEquals("\"QR-GALLERY-7\"", callback.last().getMessage());
    }

    @Test
    public void aGalleryImageWithNoCodeShowsTheToastAndTheScreenStaysOpen() throws Exception {
        MainActivity activity = start();
        plugins(activity).getPlugin("QrReaderPlugin").execute("launchQrReader", ARGS, new RecordingCallback(webView(activity)));
        HuaweiBarcodeCaptureActivity screen = Robolectric.buildActivity(HuaweiBarcodeCaptureActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();

        pickFromGallery(screen, new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB));
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.textToShow);
        assertEquals("¡No reconocemos este QR! :( Revisa porfa que sí puedas usarlo con Pagora.", shown.getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aMissingValueOrAnEmptyCodeAnswers14004() throws Exception {
        MainActivity activity = start();
        CordovaPlugin plugin = plugins(activity).getPlugin("QrReaderPlugin");

        RecordingCallback missing = new RecordingCallback(webView(activity));
        plugin.execute("launchQrReader", "[{\"title\": \"t\"}, {}, 1]", missing);
        assertEquals("\"14004\"", missing.last().getMessage());

        RecordingCallback empty = new RecordingCallback(webView(activity));
        plugin.execute("launchQrReader", ARGS, empty);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, 0, new Intent());
        assertEquals(PluginResult.Status.ERROR.ordinal(), empty.last().getStatus());
        assertEquals("\"14004\"", empty.last().getMessage());
    }

    /** Taps the gallery button and answers the picker with the image as PNG content. */
    private static void pickFromGallery(HuaweiBarcodeCaptureActivity screen, BufferedImage image) throws Exception {
        screen.findViewById(R.id.ivBtnGalleryAction).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(124, picker.requestCode);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri content = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(content));
    }
}
