package com.seldafen.plugins.maps;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.chip.Chip;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.model.Marker;
import com.seldafen.MobileApp.MainActivity;
import com.seldafen.MobileApp.R;
import com.seldafen.plugins.RecordingCallback;
import com.seldafen.plugins.maps.presentation.filter.FilterNequiPointActivity;
import com.seldafen.plugins.maps.presentation.nequipoint.HuaweiMapActivity;
import com.seldafen.plugins.maps.presentation.nequipoint.google.NequiPointMapActivity;
import com.sun.net.httpserver.HttpServer;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The map of points as the page opens it: launchMap, the points server, the screen's answer. */
@RunWith(RobolectricTestRunner.class)
public class MapsPluginTest {

    /** A device with Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    private HttpServer server;
    private final AtomicReference<String> asked = new AtomicReference<>();
    private volatile String points = "[{\"id\": \"p1\", \"name\": \"Tienda Uno\", \"latitude\": 4.611, \"longitude\": -74.081,"
            + " \"typeLocation\": 1, \"scheduleFlag\": \"Abierto\"}]";

    @Before
    public void startServer() throws Exception {
        // A device has an ANDROID_ID and an http.agent; the MobileFirst client reads both.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c01d3e5b6a7");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/points", exchange -> {
            asked.set(exchange.getRequestHeaders().getFirst("X-Token") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ("{\"success\": true, \"data\": {\"salesQuantity\": 0, \"nequiPoints\": " + points + "}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Intent launchMap(MainActivity activity, RecordingCallback callback) throws Exception {
        String args = "[\"1\", \"3001234567\", \"1\", \"adapter\", \"home\", true, true, {\"X-Token\": \"t1\"},"
                + " \"http://127.0.0.1:" + server.getAddress().getPort() + "/points\"]";
        plugins(activity).getPlugin("MapsPlugin").execute("launchMap", args, callback);
        assertTrue(callback.results.isEmpty());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchMapShowsTheServersPointsAndCashOutAnswersThePage() throws Exception {
        MainActivity activity = start();
        RecordingCallback callback = new RecordingCallback(webView(activity));
        // No Play services on this device: the Huawei map.
        Intent started = launchMap(activity, callback);
        assertEquals(HuaweiMapActivity.class.getName(), started.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HuaweiMapActivity screen = Robolectric.buildActivity(HuaweiMapActivity.class, started).setup().get();
        AtomicReference<HuaweiMap> map = new AtomicReference<>();
        ((MapView) ((ViewGroup) screen.findViewById(R.id.huawei_map_container)).getChildAt(0)).getMapAsync(map::set);
        ShadowLooper.idleMainLooper();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(4.61);
        fix.setLongitude(-74.08);
        shadowOf(locations).simulateLocation(fix);
        for (int i = 0; i < 50 && map.get().getMarkers().size() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(asked.get().startsWith("t1 ") && asked.get().contains("\"4.61\""));
        List<Marker> markers = map.get().getMarkers();
        assertEquals(2, markers.size());
        assertEquals(R.drawable.ic_location_person, markers.get(0).getIconResourceId());
        assertEquals(4.611, markers.get(1).getPosition().latitude, 1e-9);
        assertEquals(R.drawable.ic_marker_orquidea, markers.get(1).getIconResourceId());

        // A tap on the point's marker opens its detail card (a Material chip under the screen's theme).
        map.get().tapMarker(markers.get(1));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_nequi_point_detail).getVisibility());
        assertEquals("Tienda Uno", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Abierto", ((Chip) screen.findViewById(R.id.chip_schedule_flag)).getText().toString());

        // No button of the screens calls the finish methods: the cash-out answer, as it reaches the page.
        MapsPlugin.finishByCashoutButton();
        assertEquals(PluginResult.Status.OK.ordinal(), callback.last().getStatus());
        assertTrue(new JSONObject(callback.last().getMessage()).getBoolean("redirectToCashoutOtp"));
    }

    @Test
    public void theFirstFixShowsTheNearestPointsDetail() throws Exception {
        points = "[{\"id\": \"p1\", \"name\": \"Tienda Lejos\", \"latitude\": 4.630, \"longitude\": -74.081, \"typeLocation\": 1,"
                + " \"scheduleFlag\": \"Cerrado\"}, {\"id\": \"p2\", \"name\": \"Tienda Cerca\", \"latitude\": 4.611,"
                + " \"longitude\": -74.081, \"typeLocation\": 1, \"scheduleFlag\": \"Abierto\"}]";
        MainActivity activity = start();
        Intent started = launchMap(activity, new RecordingCallback(webView(activity)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HuaweiMapActivity screen = Robolectric.buildActivity(HuaweiMapActivity.class, started).setup().get();
        AtomicReference<HuaweiMap> map = new AtomicReference<>();
        ((MapView) ((ViewGroup) screen.findViewById(R.id.huawei_map_container)).getChildAt(0)).getMapAsync(map::set);
        ShadowLooper.idleMainLooper();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(4.61);
        fix.setLongitude(-74.08);
        shadowOf(locations).simulateLocation(fix);
        for (int i = 0; i < 50 && map.get().getMarkers().size() < 3; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        // Both points are drawn, and the card shows the nearer one without a tap.
        assertEquals(3, map.get().getMarkers().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_nequi_point_detail).getVisibility());
        assertEquals("Tienda Cerca", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    @Config(instrumentedPackages = "com.google.android.gms.common", shadows = PlayServicesPresent.class)
    public void withPlayServicesTheGoogleMapOpensAndItsSearchIsRequest111() throws Exception {
        MainActivity activity = start();
        Intent started = launchMap(activity, new RecordingCallback(webView(activity)));
        assertEquals(NequiPointMapActivity.class.getName(), started.getComponent().getClassName());

        NequiPointMapActivity screen = Robolectric.buildActivity(NequiPointMapActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.iv_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FilterNequiPointActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(111, search.requestCode);
        assertEquals("3001234567", search.intent.getStringExtra("phoneNumber"));
        assertEquals("adapter", search.intent.getStringExtra("adapter"));
    }
}
