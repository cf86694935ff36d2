package org.apache.cordova;

import com.seldafen.MobileApp.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Starts MainActivity as the launcher does and reaches its web view's PluginManager for tests. */
public final class AppHarness {

    private AppHarness() {
    }

    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static CordovaWebView webView(CordovaActivity activity) {
        return activity.appView;
    }

    public static PluginManager plugins(CordovaActivity activity) {
        return activity.appView.getPluginManager();
    }
}
