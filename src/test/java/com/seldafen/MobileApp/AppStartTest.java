package com.seldafen.MobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.seldafen.application.NequiApplication;
import com.seldafen.plugins.RecordingCallback;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Registered, but their start stops at DetectID.sdk(): it gets no fingerprint key (README, auth: known limit). */
    private static final List<String> STOPPED_AT_DETECT_ID = Arrays.asList("DetectIdPlugin", "NequiNotificationsPlugin");

    @Test
    public void appStartsAndCreatesEveryRegisteredPlugin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NequiApplication);
        MainActivity activity = start();
        assertTrue(webView(activity).getUrl().endsWith("/index.html"));

        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        assertFalse(parser.getPluginEntries().isEmpty());
        List<String> services = new ArrayList<>();
        for (PluginEntry entry : parser.getPluginEntries()) {
            services.add(entry.service);
            if (STOPPED_AT_DETECT_ID.contains(entry.service)) {
                RuntimeException stop = assertThrows(RuntimeException.class, () -> plugins(activity).getPlugin(entry.service));
                assertTrue(stop.getCause() instanceof SDKException);
                continue;
            }
            CordovaPlugin plugin = plugins(activity).getPlugin(entry.service);
            assertNotNull(entry.service, plugin);
            assertEquals(entry.pluginClass, plugin.getClass().getName());
        }
        assertTrue(services.containsAll(STOPPED_AT_DETECT_ID));
    }

    @Test
    public void everyManifestComponentIsInTheBuild() throws Exception {
        NequiApplication app = (NequiApplication) RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES
                | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS);
        List<ComponentInfo> components = new ArrayList<>();
        for (ComponentInfo[] kind : new ComponentInfo[][] {info.activities, info.services, info.receivers, info.providers}) {
            if (kind != null) components.addAll(Arrays.asList(kind));
        }
        assertTrue(components.size() > 10);
        for (ComponentInfo component : components) {
            assertNotNull(component.name, Class.forName(component.name, false, getClass().getClassLoader()));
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

    @Test
    public void privacyScreenDisableAnswersTheScript() throws Exception {
        MainActivity activity = start();
        RecordingCallback callback = new RecordingCallback(webView(activity));

        assertTrue(plugins(activity).getPlugin("PrivacyScreenPlugin").execute("disable", "[]", callback));

        assertTrue(callback.lastOk());
    }
}
