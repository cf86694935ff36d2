package com.seldafen.plugins.deffiehellman;

import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;

import com.seldafen.MobileApp.MainActivity;

import org.apache.cordova.CordovaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeffieHelmanTest {

    @Test
    public void withoutALicenceThePageGetsTheLicenceError() throws Exception {
        MainActivity activity = start();
        // The page's bridge: cordova.js asks for its secret (gap_init), then calls exec through it.
        CordovaBridge bridge = ReflectionHelpers.getField(webView(activity).getEngine(), "bridge");
        int secret = Integer.parseInt(bridge.promptOnJsPrompt(webView(activity).getUrl(), "", "gap_init:1"));

        String answer = bridge.jsExec(secret, "DeffieHelman", "generatePublicSenderKey", "cb1", "[]");

        // What exec hands back to the page: the callback's error, DH1L (no setting carries a Chilkat unlock code).
        assertEquals("F09 cb1 sDH1L", answer.substring(answer.indexOf(' ') + 1));
    }
}
