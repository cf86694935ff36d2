package org.apache.cordova;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.seldafen.MobileApp.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Comparator;

/** Starts MainActivity as the launcher does and reaches its web view's PluginManager for tests. */
public final class AppHarness {

    private AppHarness() {
    }

    public static MainActivity start() {
        // The device's CPU is this machine's, whose /proc/cpuinfo native checks read (android-all says armeabi-v7a).
        String arch = System.getProperty("os.arch");
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", arch.equals("aarch64") ? "arm64-v8a"
                : arch.startsWith("arm") ? "armeabi-v7a" : arch.contains("64") ? "x86_64" : "x86");
        startProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Android creates the manifest's content providers when the process starts (highest initOrder first);
     * Robolectric only on first use. Each test is a new process: the libraries' process-wide instances
     * of an earlier test (Firebase's apps, ML Kit's context) go first.
     */
    private static void startProviders() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        ReflectionHelpers.setStaticField(MlKitContext.class, "zzb", null);
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
            for (ProviderInfo provider : providers) {
                try (ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority)) {
                    // created and registered
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static CordovaWebView webView(CordovaActivity activity) {
        return activity.appView;
    }

    public static PluginManager plugins(CordovaActivity activity) {
        return activity.appView.getPluginManager();
    }
}
