package com.meltatec.biocatchplugin;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.meltatec.client.android.sdk.MeltaTecClient;
import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.RecordingCallback;
import com.sun.net.httpserver.HttpServer;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MeltaTecPluginTest {

    private HttpServer server;

    @After
    public void tearDown() {
        MeltaTecClient.stop();
        if (server != null) {
            server.stop(0);
        }
    }

    private static PluginResult run(MeltaTecPlugin plugin, RecordingCallback page, String action,
                                    String args) throws Exception {
        // each call has its own callback, as the page gives
        RecordingCallback callback = new RecordingCallback(plugin.webView);
        plugin.execute(action, new JSONArray(args), callback);
        ShadowLooper.idleMainLooper();
        return callback.results.get(callback.results.size() - 1);
    }

    @Test
    public void startSendsTheCollectedDataToTheWupUrlAndStopEndsTheSession() throws Exception {
        BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wup", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String wupUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/wup";

        MainActivity activity = start();
        MeltaTecPlugin plugin = (MeltaTecPlugin) plugins(activity).getPlugin("MeltaTecPlugin");
        RecordingCallback callback = new RecordingCallback(webView(activity));
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = 3L * 1024 * 1024 * 1024;
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager)
                activity.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        PluginResult started = run(plugin, callback, "start",
                new JSONArray().put(wupUrl).put("customer-1").put("null").toString());
        assertEquals(PluginResult.Status.OK.ordinal(), started.getStatus());

        JSONObject message = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("no wup message reached the server", message);
        assertEquals("customer-1", message.getString("cid"));
        assertTrue(message.isNull("csid"));
        JSONArray model = message.getJSONObject("data").getJSONArray("device_model").getJSONArray(0);
        assertEquals("device_model", model.getString(0));
        assertEquals(android.os.Build.MODEL, model.getString(1));
        // the hardware and SIM collectors go out once; RAM is rounded up to a power of two, in MB
        JSONObject data = message.getJSONObject("data");
        assertEquals(Runtime.getRuntime().availableProcessors(), data.getJSONArray("device_cores").getJSONArray(0).getInt(1));
        assertEquals(4096.0, data.getJSONArray("device_memory").getJSONArray(0).getDouble(1), 0.0);
        assertTrue(data.has("sim_data") && data.has("sim_ext_data"));
        int offsetMinutes = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        assertEquals(offsetMinutes, message.getJSONObject("data").getJSONArray("time_zone").getJSONArray(0).getInt(1));

        // a context change is collected as an event and goes out with the next message
        assertEquals(PluginResult.Status.OK.ordinal(), run(plugin, callback, "changeContext", "[\"login\"]").getStatus());
        assertEquals(PluginResult.Status.OK.ordinal(), run(plugin, callback, "flush", "[]").getStatus());
        JSONObject next = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("the context change was not sent", next);
        assertEquals("login", next.getString("context"));
        JSONArray change = next.getJSONObject("data").getJSONArray("context_change").getJSONArray(0);
        assertEquals(MainActivity.class.getName(), change.getString(1));
        assertEquals("login", change.getString(2));
        assertTrue(message.getJSONObject("data").has("device_model") && !next.getJSONObject("data").has("device_model"));

        // paused, the queued collectors stop (a context change is not collected); resumed, they
        // start again, and the static collectors are not sent a second time
        assertEquals(PluginResult.Status.OK.ordinal(), run(plugin, callback, "pause", "[]").getStatus());
        run(plugin, callback, "changeContext", "[\"away\"]");
        assertEquals(PluginResult.Status.OK.ordinal(), run(plugin, callback, "resume", "[]").getStatus());
        run(plugin, callback, "changeContext", "[\"home\"]");
        run(plugin, callback, "flush", "[]");
        JSONObject resumed = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("nothing was sent after resume", resumed);
        JSONArray changes = resumed.getJSONObject("data").getJSONArray("context_change");
        assertEquals(1, changes.length());
        assertEquals("home", changes.getJSONArray(0).getString(2));
        assertTrue(!resumed.getJSONObject("data").has("device_model"));

        assertEquals(PluginResult.Status.OK.ordinal(), run(plugin, callback, "stop", "[]").getStatus());
        // with the session stopped, a call that needs it fails
        assertEquals(PluginResult.Status.ERROR.ordinal(), run(plugin, callback, "flush", "[]").getStatus());
    }

    @Test
    public void emptyArgumentsAnswerInvalidActionAndUnknownActionsThrow() throws Exception {
        MainActivity activity = start();
        MeltaTecPlugin plugin = (MeltaTecPlugin) plugins(activity).getPlugin("MeltaTecPlugin");
        RecordingCallback callback = new RecordingCallback(webView(activity));

        PluginResult noUrl = run(plugin, callback, "start", "[\"\", \"customer-1\", \"null\"]");
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), noUrl.getStatus());
        assertEquals("wupUrl cannot be null or empty", noUrl.getStrMessage());
        PluginResult noCustomer = run(plugin, callback, "start", "[\"http://127.0.0.1:1/wup\", \"\", \"null\"]");
        assertEquals("customerId cannot be null or empty", noCustomer.getStrMessage());
        PluginResult noContext = run(plugin, callback, "changeContext", "[\"\"]");
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), noContext.getStatus());
        // a missing argument is caught and answers ERROR
        assertEquals(PluginResult.Status.ERROR.ordinal(),
                run(plugin, callback, "updateCustomerSessionId", "[]").getStatus());

        assertThrows(RuntimeException.class, () -> plugin.execute("track", new JSONArray(), callback));
    }
}
