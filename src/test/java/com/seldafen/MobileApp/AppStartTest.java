package com.seldafen.MobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.seldafen.application.NequiApplication;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndCreatesEveryRegisteredPlugin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NequiApplication);
        MainActivity activity = start();
        assertTrue(webView(activity).getUrl().endsWith("/index.html"));

        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        assertFalse(parser.getPluginEntries().isEmpty());
        for (PluginEntry entry : parser.getPluginEntries()) {
            CordovaPlugin plugin = plugins(activity).getPlugin(entry.service);
            assertNotNull(entry.service, plugin);
            assertEquals(entry.pluginClass, plugin.getClass().getName());
        }
    }

    @Test
    public void privacyScreenEnableAndDisableSetFlagSecure() {
        MainActivity activity = start();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        plugins(activity).exec("PrivacyScreenPlugin", "disable", "cb1", "[]");
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        plugins(activity).exec("PrivacyScreenPlugin", "enable", "cb2", "[]");
        ShadowLooper.idleMainLooper();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }
}
