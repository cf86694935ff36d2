package com.seldafen.plugins.webview;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.seldafen.MobileApp.MainActivity;
import com.seldafen.MobileApp.R;
import com.seldafen.plugins.RecordingCallback;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebViewPluginTest {

    private static final String ARGS =
            "[\"http://127.0.0.1/terms\", \"Terms\", \"Loading...\", [{\"name\": \"X-Token\", \"value\": \"t1\"}]]";

    @Test
    public void launchWebViewShowsThePageAndAnswersWhenClosed() throws Exception {
        MainActivity activity = start();
        CordovaPlugin plugin = plugins(activity).getPlugin("WebViewPlugin");
        RecordingCallback callback = new RecordingCallback(webView(activity));

        plugin.execute("launchWebView", ARGS, callback);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9004, started.requestCode);
        assertEquals(PluginResult.Status.NO_RESULT.ordinal(), callback.last().getStatus());

        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup().get();
        assertEquals("Terms", ((TextView) screen.findViewById(R.id.tvWebViewTitle)).getText().toString());
        assertEquals("Loading...", ((TextView) screen.findViewById(R.id.tvWebViewLoading)).getText().toString());
        WebView page = screen.findViewById(R.id.webViewContent);
        assertEquals("http://127.0.0.1/terms", shadowOf(page).getLastLoadedUrl());
        assertEquals("t1", shadowOf(page).getLastAdditionalHttpHeaders().get("X-Token"));

        screen.findViewById(R.id.ivWebViewClose).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();

        assertEquals(PluginResult.Status.OK.ordinal(), callback.last().getStatus());
    }

    @Test
    public void noArgumentsOrAnotherResultAnswerAnError() throws Exception {
        MainActivity activity = start();
        CordovaPlugin plugin = plugins(activity).getPlugin("WebViewPlugin");

        RecordingCallback empty = new RecordingCallback(webView(activity));
        plugin.execute("launchWebView", "[]", empty);
        assertEquals(1, empty.results.size());
        assertEquals(PluginResult.Status.ERROR.ordinal(), empty.last().getStatus());

        RecordingCallback launched = new RecordingCallback(webView(activity));
        plugin.execute("launchWebView", ARGS, launched);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals(PluginResult.Status.ERROR.ordinal(), launched.last().getStatus());
    }
}
