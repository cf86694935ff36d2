package util.apdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.nfc.cardemulation.HostApduService;

import com.galtador.welrotec.d1.d1pay.D1HCEService;
import com.seldafen.MobileApp.MainActivity;
import com.seldafen.MobileApp.R;

import java.util.List;

import org.apache.cordova.AppHarness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.bytes.ByteUtils;

/**
 * A reader's contactless transaction, handed to the HCE service that Android binds for the payment
 * category, answered by the payment engine from the card profile.
 */
@RunWith(RobolectricTestRunner.class)
public class TapToPayTest {

    private static final String AID = "A0000000041010";
    private MainActivity a;
    private HostApduService service;

    @Before
    public void startAppWithCard() {
        a = AppHarness.start();
        EngineHolder.engine.loadProfile(new CardProfile(ByteUtils.fromHex(AID), "DEBIT", ByteUtils.fromHex("1980"),
                ByteUtils.fromHex("08010100"), new byte[32])
                .addRecord(1, 1, ByteUtils.fromHex("5A0854133300896000135F24032912319F0702FFC0")));
        service = Robolectric.buildService(D1HCEService.class).create().get();
    }

    private String send(String apdu) {
        return ByteUtils.toHex(service.processCommandApdu(ByteUtils.fromHex(apdu), null));
    }

    @Test
    public void manifestDeclaresThePaymentService() {
        List<ResolveInfo> found = a.getPackageManager().queryIntentServices(
                new Intent(HostApduService.SERVICE_INTERFACE).setPackage(a.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(D1HCEService.class.getName(), found.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_NFC_SERVICE", found.get(0).serviceInfo.permission);
        assertEquals(R.xml.payments_apduservice,
                found.get(0).serviceInfo.metaData.getInt(HostApduService.SERVICE_META_DATA));
    }

    @Test
    public void readerRunsATransactionThroughTheService() {
        String ppse = send("00A404000E325041592E5359532E444446303100");
        assertTrue(ppse, ppse.startsWith("6F") && ppse.contains("4F07" + AID) && ppse.endsWith("9000"));
        assertEquals("6F128407" + AID + "A5075005" + ByteUtils.toHex("DEBIT".getBytes()) + "9000",
                send("00A4040007" + AID + "00"));
        assertEquals("770A82021980940408010100" + "9000", send("80A8000002830000"));
        assertEquals("7015" + "5A0854133300896000135F24032912319F0702FFC0" + "9000", send("00B2010C00"));
        String ac = send("80AE80000A00000000100009780000" + "00");
        assertTrue(ac, ac.matches("77149F2701809F3602[0-9A-F]{4}9F2608[0-9A-F]{16}9000"));
        // the transaction has ended: a new one starts with SELECT
        assertEquals("6985", send("80AE80000A00000000100009780000" + "00"));
    }

    @Test
    public void readerLeavingTheFieldEndsTheTransaction() {
        send("00A4040007" + AID + "00");
        assertEquals("770A82021980940408010100" + "9000", send("80A8000002830000"));
        service.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS);
        assertEquals("6985", send("80AE80000A00000000100009780000" + "00"));
    }

    @Test
    public void unknownApplicationIsNotFound() {
        assertEquals("6A82", send("00A4040007A000000003101000"));
        assertEquals("6985", send("80A8000002830000"));
    }

    @Test
    public void commandsOutOfOrderAreRefused() {
        send("00A4040007" + AID + "00");
        assertEquals("6985", send("80AE80000A00000000100009780000" + "00"));
        assertEquals("6A83", send("00B2050C00"));
        assertEquals("6D00", send("00CA9F3600"));
    }
}
