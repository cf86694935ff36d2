package com.zalritor.tak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.seldafen.MobileApp.MainActivity;

import org.apache.cordova.AppHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device key library starts only behind its licence check, which the stand-in never passes. */
@RunWith(RobolectricTestRunner.class)
public class TakTest {

    @Test
    public void takRefusesToStartWithoutAValidLicence() {
        MainActivity a = AppHarness.start();
        try {
            new TAK(a, "tak.lic");
            fail();
        } catch (Exception e) {
            assertEquals(TakReturnCode.LICENSE_EXPIRED, ((TakException) e).getReason());
        }
    }
}
