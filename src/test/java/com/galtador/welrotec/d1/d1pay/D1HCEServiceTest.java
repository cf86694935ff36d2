package com.galtador.welrotec.d1.d1pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.nfc.cardemulation.HostApduService;

import com.seldafen.MobileApp.MainActivity;
import com.seldafen.MobileApp.R;

import java.util.List;

import org.apache.cordova.AppHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.welrotec.mfs.fenlafen.payment.engine.m_2;
import com.welrotec.mfs.fenlafen.payment.engine.y_2;

import util.apdu.EngineHolder;
import util.apdu.PaymentResultHandler;
import util.apdu.handler.ContactProcessor;
import util.h.xy.auth.TransactionResponse;
import util.payment.gateway.PaymentEngine;

/**
 * Android binds the app's HCE service for the payment category. (A reader's command then stops at an
 * emptied literal in the payment engine's path: the README names the line; no test of that path.)
 */
@RunWith(RobolectricTestRunner.class)
public class D1HCEServiceTest {

    @Test
    public void manifestDeclaresThePaymentService() {
        MainActivity a = AppHarness.start();
        List<ResolveInfo> found = a.getPackageManager().queryIntentServices(
                new Intent(HostApduService.SERVICE_INTERFACE).setPackage(a.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(D1HCEService.class.getName(), found.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_NFC_SERVICE", found.get(0).serviceInfo.permission);
        assertEquals(R.xml.payments_apduservice,
                found.get(0).serviceInfo.metaData.getInt(HostApduService.SERVICE_META_DATA));
    }

    @Test
    public void commandReachesTheNativeCoreUnwiped() throws Exception {
        byte[] select = {0x00, (byte) 0xA4, 0x04, 0x00, 0x02, 0x3F, 0x00};
        try {
            new ContactProcessor().process(select);
            fail();
        } catch (UnsupportedOperationException e) {
            // the native core's stand-in refuses the command it was handed
        }
        assertArrayEquals(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x02, 0x3F, 0x00}, select);
    }

    @Test
    public void pendingResponseAnswersOneCommandOnly() {
        PaymentEngine engine = new PaymentEngine(EngineHolder.engine.getSessionState()) {{
            pendingResponse = new byte[]{0x03, 0x6A, (byte) 0x82};
        }};
        assertArrayEquals(new byte[]{0x6A, (byte) 0x82}, engine.processCommand(new byte[]{0x00}, null, new byte[]{0x04, (byte) 0x90, 0x00}));
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, engine.processCommand(new byte[]{0x00}, null, new byte[]{0x04, (byte) 0x90, 0x00}));
    }

    @Test
    public void healthyDeviceMayPay() {
        assertNull(PaymentResultHandler.checkEnvironment(null));
    }

    // A card response: status 9, transaction id 11, transit mark 32, and the card record's tags 21 to 24.
    private static final byte[] CARD_RESPONSE = {9, 1, 2, 11, 2, 0x12, 0x34, 32, 1, 1,
            21, 1, 3, 20, 1, 0, 19, 1, 1, 22, 1, 0, 23, 1, 7, 24, 1, 8};

    @Test
    public void cardResponseReadsItsStatus() {
        assertEquals(m_2.WALLET_ACTION_REQUIRED, new TransactionResponse(CARD_RESPONSE).g());
    }

    @Test
    public void cardResponseKeepsItsTransactionId() {
        assertArrayEquals(new byte[]{0x12, 0x34}, new TransactionResponse(CARD_RESPONSE).getTransactionId());
    }

    @Test
    public void cardResponseTellsATransitPayment() {
        assertEquals(y_2.TRANSIT, new TransactionResponse(CARD_RESPONSE).m());
    }
}
