package com.seldafen.plugins.deffiehellman;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;

import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.RecordingCallback;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.SecureRandom;

@RunWith(RobolectricTestRunner.class)
public class DeffieHelmanTest {

    @Test
    public void publicKeyThenSharedSecretFromTheServersKey() throws Exception {
        MainActivity activity = start();
        CordovaPlugin plugin = plugins(activity).getPlugin("DeffieHelman");

        RecordingCallback first = new RecordingCallback(webView(activity));
        plugin.execute("generatePublicSenderKey", "[]", first);
        assertEquals(PluginResult.Status.OK.ordinal(), first.last().getStatus());
        JSONObject dh = new JSONObject(first.last().getMessage());
        BigInteger p = new BigInteger(dh.getString("primeModulus"), 16);
        assertEquals(2, dh.getInt("baseGenerator"));
        BigInteger senderPublic = new BigInteger(dh.getString("senderPublicKey"), 16);

        // The server's side of the exchange.
        BigInteger y = new BigInteger(256, new SecureRandom());
        String serverPublic = BigInteger.valueOf(2).modPow(y, p).toString(16);
        RecordingCallback second = new RecordingCallback(webView(activity));
        plugin.execute("generatePrivateSenderKey", new JSONArray().put(serverPublic).toString(), second);

        assertEquals(PluginResult.Status.OK.ordinal(), second.last().getStatus());
        assertEquals("\"" + senderPublic.modPow(y, p).toString(16).toUpperCase() + "\"", second.last().getMessage());

        RecordingCallback restore = new RecordingCallback(webView(activity));
        plugin.execute("restoreDhKey", "[]", restore);
        assertEquals("\"true\"", restore.last().getMessage());
    }

    @Test
    public void everyActionIsRefusedWithoutTheClientKey() throws Exception {
        MainActivity activity = start();
        DeffieHelman plugin = new DeffieHelman();
        plugin.privateInitialize("DeffieHelman", plugins(activity).getPlugin("DeffieHelman").cordova, webView(activity),
                new CordovaPreferences());

        for (String action : new String[] {"generatePublicSenderKey", "generatePrivateSenderKey", "restoreDhKey"}) {
            RecordingCallback callback = new RecordingCallback(webView(activity));
            plugin.execute(action, "[\"ABC\"]", callback);
            assertEquals(PluginResult.Status.ERROR.ordinal(), callback.last().getStatus());
            assertEquals("\"DH1L\"", callback.last().getMessage());
        }
    }
}
