package com.seldafen.plugins.tokenizacion;

import static org.apache.cordova.AppHarness.plugins;
import static org.apache.cordova.AppHarness.start;
import static org.apache.cordova.AppHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.cardemulation.CardEmulation;

import com.seldafen.MobileApp.MainActivity;
import com.seldafen.plugins.RecordingCallback;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCardEmulation;
import org.robolectric.shadows.ShadowNfcAdapter;

@RunWith(RobolectricTestRunner.class)
public class TokenizationPluginTest {

    private MainActivity activity;
    private CordovaPlugin plugin;

    @Before
    public void startApp() {
        activity = start();
        plugin = plugins(activity).getPlugin("TokenizationPlugin");
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    private RecordingCallback call(String action, String args) throws Exception {
        RecordingCallback recorder = new RecordingCallback(webView(activity));
        boolean handled = plugin.execute(action, args, recorder);
        assertTrue(action, handled);
        return recorder;
    }

    private void setDeviceSecure(boolean secure) {
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsDeviceSecure(secure);
    }

    @Test
    public void deviceAndNfcChecksAnswerTheirCodes() throws Exception {
        setDeviceSecure(true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(activity.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        ComponentName hce = new ComponentName(activity, "com.galtador.welrotec.d1.d1pay.D1HCEService");
        ShadowCardEmulation.setDefaultServiceForCategory(hce, CardEmulation.CATEGORY_PAYMENT);

        RecordingCallback secure = call("isDeviceSecure", "[]");
        assertEquals(301, secure.lastCode());
        assertEquals(PluginResult.Status.OK.ordinal(), secure.lastStatus());
        assertEquals(101, call("supportsNfc", "[]").lastCode());
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
        assertEquals(103, call("hasNfcEnabled", "[]").lastCode());
        assertEquals(105, call("isEligibleForNfcPayment", "[]").lastCode());
        assertEquals(107, call("hasNfcTapAndPayDefault", "[]").lastCode());

        assertEquals(1, call("setNfcTapAndPayDefault", "[]").lastCode());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardEmulation.ACTION_CHANGE_DEFAULT, settings.getAction());
        assertEquals(hce, settings.getParcelableExtra(CardEmulation.EXTRA_SERVICE_COMPONENT));
        assertEquals(CardEmulation.CATEGORY_PAYMENT, settings.getStringExtra(CardEmulation.EXTRA_CATEGORY));
    }

    @Test
    public void checksAnswerTheOtherCodeOfEachPairOnADeviceWithoutThem() throws Exception {
        setDeviceSecure(false);
        shadowOf(activity.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(activity)).setEnabled(false);

        assertEquals(302, call("isDeviceSecure", "[]").lastCode());
        assertEquals(104, call("hasNfcEnabled", "[]").lastCode());
        assertEquals(108, call("hasNfcTapAndPayDefault", "[]").lastCode());

        shadowOf(activity.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, false);
        assertEquals(106, call("isEligibleForNfcPayment", "[]").lastCode());

        ShadowNfcAdapter.setNfcHardwareExists(false);
        assertEquals(102, call("supportsNfc", "[]").lastCode());
        assertEquals(104, call("hasNfcEnabled", "[]").lastCode());
    }

    @Test
    public void aDeviceWithoutNfcIsNotTheTapAndPayDefault() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(false);

        assertEquals(108, call("hasNfcTapAndPayDefault", "[]").lastCode());
    }

    @Test
    public void actionsThatNeedASecureDeviceAnswerMinus97AndDoNotStart() throws Exception {
        setDeviceSecure(false);
        for (String action : new String[] {"startD1Pay", "replenishD1Credentials", "digitizeD1Card",
                "getD1CardDigitizationState"}) {
            RecordingCallback recorder = call(action, "[{\"cardId\":\"c1\"}]");
            assertEquals(action, 1, recorder.results.size());
            assertEquals(action, -97, recorder.lastCode());
            assertEquals(PluginResult.Status.ERROR.ordinal(), recorder.lastStatus());
        }
    }

    @Test
    public void anUnknownActionIsInvalidAndNotHandled() throws Exception {
        RecordingCallback recorder = new RecordingCallback(webView(activity));
        assertFalse(plugin.execute("noSuchAction", "[]", recorder));
        assertEquals(0, recorder.lastCode());
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), recorder.lastStatus());
    }
}
