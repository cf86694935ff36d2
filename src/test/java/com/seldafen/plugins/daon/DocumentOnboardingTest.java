package com.seldafen.plugins.daon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.RecordingCallback;
import com.seldafen.plugins.daon.trust.TakeDocumentActivity;
import com.qualevik.trustsdk.rest.http.HttpClient;
import com.sun.net.httpserver.HttpServer;

import org.apache.cordova.AppHarness;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DocumentOnboardingTest {

    private HttpServer server;
    private MainActivity main;
    private CordovaPlugin plugin;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/supportedDomains", exchange -> {
            boolean known = exchange.getRequestURI().getQuery().contains("/onboarding");
            byte[] body = "{\"type\":\"saas\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
            if (known) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        HttpClient.Companion.setWhitelistUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/supportedDomains?url=");
        main = AppHarness.start();
        plugin = AppHarness.plugins(main).getPlugin("DocumentBiometry");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path + "?lang=en";
    }

    private static Activity runUntilFinished(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void whitelistedUrlRunsTheSaasFlowAndAnswersSuccess() throws Exception {
        RecordingCallback callback = new RecordingCallback(AppHarness.webView(main));
        assertTrue(plugin.execute("start", new JSONArray().put(url("/onboarding")), callback));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(123, started.requestCode);
        assertEquals(TakeDocumentActivity.class.getName(), started.intent.getComponent().getClassName());

        TakeDocumentActivity take = Robolectric.buildActivity(TakeDocumentActivity.class, started.intent).setup().get();
        ShadowActivity.IntentForResult whitelist = shadowOf(take).getNextStartedActivityForResult();
        assertTrue(whitelist.intent.getComponent().getClassName().endsWith("WhitelistActivity"));
        Activity check = runUntilFinished((Class<? extends Activity>) Class.forName(whitelist.intent.getComponent().getClassName()), whitelist.intent);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        shadowOf(take).receiveResult(whitelist.intent, Activity.RESULT_OK, shadowOf(check).getResultIntent());

        ShadowActivity.IntentForResult flow = shadowOf(take).getNextStartedActivityForResult();
        assertTrue(flow.intent.getComponent().getClassName().endsWith("SaasFlowActivity"));
        Activity saas = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(flow.intent.getComponent().getClassName()), flow.intent).setup().get();
        WebView webView = saas.findViewById(com.qualevik.trustsdk.R.id.wvOnboardingWebView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(url("/onboarding")));
        Object bridge = shadowOf(webView).getJavascriptInterface("MobileFormHandler");
        bridge.getClass().getMethod("daonCallback", int.class).invoke(bridge, 100);
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(saas).getResultCode());
        shadowOf(take).receiveResult(flow.intent, Activity.RESULT_OK, shadowOf(saas).getResultIntent());

        assertTrue(take.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
        plugin.onActivityResult(123, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        assertTrue(callback.lastOk());
        assertEquals("success", callback.lastMessage());
    }

    @Test
    public void documentScreenClosedByBackIsNotASuccess() throws Exception {
        RecordingCallback callback = new RecordingCallback(AppHarness.webView(main));
        plugin.execute("start", new JSONArray().put(url("/onboarding")), callback);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        TakeDocumentActivity take = Robolectric.buildActivity(TakeDocumentActivity.class, started.intent).setup().get();
        take.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(take.isFinishing());
        plugin.onActivityResult(123, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        org.junit.Assert.assertFalse(callback.lastOk());
    }

    @Test
    public void urlNotWhitelistedEndsTheOnboardingWithItsResultCode() throws Exception {
        RecordingCallback callback = new RecordingCallback(AppHarness.webView(main));
        plugin.execute("start", new JSONArray().put(url("/unknown")), callback);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        TakeDocumentActivity take = Robolectric.buildActivity(TakeDocumentActivity.class, started.intent).setup().get();
        ShadowActivity.IntentForResult whitelist = shadowOf(take).getNextStartedActivityForResult();
        Activity check = runUntilFinished((Class<? extends Activity>) Class.forName(whitelist.intent.getComponent().getClassName()), whitelist.intent);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).getResultCode());
        shadowOf(take).receiveResult(whitelist.intent, Activity.RESULT_CANCELED, shadowOf(check).getResultIntent());

        assertEquals(11, shadowOf(take).getResultCode());
        plugin.onActivityResult(123, 11, new Intent());
        assertEquals("unknown", callback.lastMessage());
    }

    @Test
    public void whitelistCheckAsksForTheWholeUrlWithItsOwnQuery() throws Exception {
        // A checker that reads its url parameter as a server does: up to the next '&'.
        server.createContext("/domains", exchange -> {
            String asked = "";
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                if (pair.startsWith("url=")) {
                    asked = java.net.URLDecoder.decode(pair.substring(4), "UTF-8");
                }
            }
            boolean known = asked.endsWith("/onboarding?lang=en&step=document");
            byte[] body = "{\"type\":\"saas\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
            if (known) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        HttpClient.Companion.setWhitelistUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/domains?url=");
        plugin.execute("start", new JSONArray().put(url("/onboarding") + "&step=document"), new RecordingCallback(AppHarness.webView(main)));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        TakeDocumentActivity take = Robolectric.buildActivity(TakeDocumentActivity.class, started.intent).setup().get();
        ShadowActivity.IntentForResult whitelist = shadowOf(take).getNextStartedActivityForResult();
        Activity check = runUntilFinished((Class<? extends Activity>) Class.forName(whitelist.intent.getComponent().getClassName()), whitelist.intent);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void fileProviderRefusesMissingFilesAndPathsOutsideTheCache() throws Exception {
        java.nio.file.Files.write(new java.io.File(main.getFilesDir(), "secret.txt").toPath(), new byte[]{1});
        android.net.Uri base = android.net.Uri.parse("content://com.seldafen.MobileApp.trustsdk.fileprovider/");
        String[] names = {"missing.jpg", "../files/secret.txt"};
        for (String name : names) {
            try {
                main.getContentResolver().openFileDescriptor(base.buildUpon().appendPath(name).build(), "r");
                org.junit.Assert.fail(name + " must not open");
            } catch (java.io.FileNotFoundException expected) {
                // Outside the cache: refused before looking; inside: refused because it is absent.
                if (name.startsWith("..")) {
                    assertEquals("File not found", expected.getMessage());
                } else {
                    assertTrue(expected.getMessage().endsWith(name));
                }
            }
        }
    }

    @Test
    public void fileProviderWritesTheCameraPhotoAndReadsItBackReadOnly() throws Exception {
        java.io.File photo = new java.io.File(main.getCacheDir(), "image_1.jpeg");
        java.nio.file.Files.write(photo.toPath(), new byte[0]);
        android.net.Uri uri = android.net.Uri.parse("content://com.seldafen.MobileApp.trustsdk.fileprovider/")
                .buildUpon().appendPath(photo.getName()).build();
        // The camera app fills the capture uri it was given write access to.
        android.os.ParcelFileDescriptor camera = main.getContentResolver().openFileDescriptor(uri, "w");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(camera.getFileDescriptor())) {
            out.write(new byte[]{1, 2, 3});
        }
        // The page reads it back; a descriptor asked for reading does not write.
        android.os.ParcelFileDescriptor reader = main.getContentResolver().openFileDescriptor(uri, "r");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(reader.getFileDescriptor())) {
            out.write(new byte[]{9});
            org.junit.Assert.fail("a descriptor opened for reading must not write");
        } catch (java.io.IOException expected) {
            // read-only
        }
        org.junit.Assert.assertArrayEquals(new byte[]{1, 2, 3}, java.nio.file.Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void fileProviderAnswersTheTypeOfACacheFile() {
        android.net.Uri uri = android.net.Uri.parse("content://com.seldafen.MobileApp.trustsdk.fileprovider/image_1.jpeg");
        assertEquals("image/jpeg", main.getContentResolver().getType(uri));
    }
}
