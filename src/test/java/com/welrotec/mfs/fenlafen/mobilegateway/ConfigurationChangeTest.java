package com.welrotec.mfs.fenlafen.mobilegateway;

import static org.junit.Assert.assertEquals;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.seldafen.MobileApp.MainActivity;

import org.apache.cordova.AppHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Configuration changes the receiver forwards become work of the gateway's configuration service. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationChangeTest {

    @Test
    public void forwardedChangeIsQueuedForTheConfigurationService() throws Exception {
        MainActivity a = AppHarness.start();
        PackageManager pm = a.getPackageManager();
        pm.getReceiverInfo(new ComponentName(a, ConfigurationChangeReceiver.class), 0);
        assertEquals("android.permission.BIND_JOB_SERVICE",
                pm.getServiceInfo(new ComponentName(a, MGConfigurationChangeService.class), 0).permission);

        MGConfigurationChangeService.enqueueWork(a, new Intent());

        long queued = a.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .filter(j -> j.getService().getClassName().equals(MGConfigurationChangeService.class.getName()))
                .count();
        assertEquals(1, queued);
    }
}
