package com.seldafen.plugins.belsalin;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import app.reader.model.OperationType;
import app.reader.model.RawResponse;
import app.reader.model.ReaderError;
import app.reader.model.ReaderMessage;
import com.renvoza.sdk.NfcCardReader;
import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.RecordingCallback;
import com.sun.net.httpserver.HttpServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NequiBelsalinPluginTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static MainActivity startWithNfc() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        return start();
    }

    @Test
    public void aCardReadInReaderModeAnswersItsBalance() throws Exception {
        List<String> asked = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/belsalin/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = ("{\"MostrarTotales\": true, \"MostrarMensajes\": false, \"NumeroTarjeta\": \"1234\","
                    + " \"SaldoMonederoNuevo\": \"5000\", \"SaldoMonederoAnterior\": \"2000\","
                    + " \"SaldoTotal\": \"5000\", \"SaldoAjustePendientes\": \"0\", \"SaldoAjuste\": \"0\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        MainActivity activity = startWithNfc();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        shadowOf(adapter).setEnabled(true);
        webView(activity).getPreferences().set("BELSALIN_API_URL",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/belsalin");
        NequiBelsalinPlugin plugin = (NequiBelsalinPlugin) plugins(activity).getPlugin("NequiBelsalinPlugin");

        RecordingCallback have = new RecordingCallback(webView(activity));
        plugin.execute("haveNFC", "[]", have);
        assertEquals(0, new JSONObject(have.last().getMessage()).getInt("code"));

        RecordingCallback callback = new RecordingCallback(webView(activity));
        plugin.execute("init", "[]", callback);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(adapter).isInReaderMode());

        Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {3 /* ISO-DEP */}, new Bundle[] {new Bundle()}, 0L);
        plugin.onTagDiscovered(tag);
        for (int i = 0; i < 100 && callback.results.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(PluginResult.Status.OK.ordinal(), callback.last().getStatus());
        JSONObject balance = new JSONObject(callback.last().getMessage());
        assertEquals("1234", balance.getString("cardNumber"));
        assertEquals("5000", balance.getString("currentBalance"));
        assertEquals("2000", balance.getString("oldBalance"));
        assertTrue(asked.get(0).startsWith("/belsalin/newComando?operation=AcreditarSaldo"));
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(adapter).isInReaderMode());
    }

    @Test
    public void nfcOffAnswersMinus3AndNoNfcMinus2() throws Exception {
        MainActivity activity = startWithNfc();
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(false);
        NequiBelsalinPlugin plugin = (NequiBelsalinPlugin) plugins(activity).getPlugin("NequiBelsalinPlugin");
        RecordingCallback off = new RecordingCallback(webView(activity));
        plugin.execute("init", "[]", off);
        assertEquals(PluginResult.Status.ERROR.ordinal(), off.last().getStatus());
        assertEquals(-3, new JSONObject(off.last().getMessage()).getInt("code"));

        ShadowNfcAdapter.setNfcHardwareExists(false);
        RecordingCallback none = new RecordingCallback(webView(activity));
        plugin.execute("haveNFC", "[]", none);
        assertEquals(-2, new JSONObject(none.last().getMessage()).getInt("code"));
    }

    @Test
    public void aCardOfAnotherKindAnswersNotValidCard() throws Exception {
        MainActivity activity = startWithNfc();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        shadowOf(adapter).setEnabled(true);
        NequiBelsalinPlugin plugin = (NequiBelsalinPlugin) plugins(activity).getPlugin("NequiBelsalinPlugin");
        RecordingCallback callback = new RecordingCallback(webView(activity));
        plugin.execute("init", "[]", callback);
        ShadowLooper.idleMainLooper();

        Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {1 /* NFC-A only */}, new Bundle[] {new Bundle()}, 0L);
        plugin.onTagDiscovered(tag);

        assertEquals(PluginResult.Status.ERROR.ordinal(), callback.last().getStatus());
        assertEquals("Not Valid Card", new JSONObject(callback.last().getMessage()).getString("description"));
    }

    @Test
    public void comingBackToTheAppWithoutInitLeavesReaderModeOff() {
        MainActivity activity = startWithNfc();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        shadowOf(adapter).setEnabled(true);
        plugins(activity).getPlugin("NequiBelsalinPlugin");

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        ShadowLooper.idleMainLooper();

        assertFalse(shadowOf(adapter).isInReaderMode());
    }

    @Test
    public void aCardRemovedMidDialogueLeavesNoTransactionIdForTheNextRead() throws Exception {
        List<String> asked = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/belsalin/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = "{\"id\": 1, \"apdu\": \"00A40400\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        NfcCardReader reader = new NfcCardReader("http://127.0.0.1:" + server.getAddress().getPort() + "/belsalin");
        Intent intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG,
                Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {3 /* ISO-DEP */}, new Bundle[] {new Bundle()}, 0L));

        // The mock IsoDep has no reply set, so transceive throws as when the card is taken away.
        for (int read = 0; read < 2; read++) {
            CountDownLatch failed = new CountDownLatch(1);
            reader.readFromIntent(intent, OperationType.LeerSaldo, new NfcCardReader.ReaderListener() {
                @Override public void onStart() { }
                @Override public void onMessage(ReaderMessage message) { }
                @Override public void onError(ReaderError event) { failed.countDown(); }
                @Override public void onRawResponse(RawResponse response) { }
            });
            assertTrue(failed.await(10, TimeUnit.SECONDS));
            Thread.sleep(1100);
        }

        assertEquals(2, asked.size());
        assertFalse(asked.get(1), asked.get(1).equals(asked.get(0)));
    }
}
