package com.welrotec.mfs.fenlafen.mobilegateway;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.welrotec.mfs.fenlafen.mobilegateway.exception.GatewayException;

/**
 * Takes the mobile-gateway configuration changes {@link ConfigurationChangeReceiver} forwards and
 * hands each to the mobile gateway ({@link o_2}), which takes its configuration again from the app's
 * context ({@code a(Context)}, as {@code util.cdcvm2.CdcvmManager} configures it). The change's extras are
 * named by emptied literals in the receiver, so none is read here.
 */
public class MGConfigurationChangeService extends JobIntentService {

    private static final int JOB_ID = 121;

    public static void enqueueWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, MGConfigurationChangeService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            o_2.e.a(getApplicationContext());
        } catch (GatewayException e) {
            Log.e("MGConfigurationChangeService", "Mobile gateway reconfiguration failed", e);
            return;
        }
    }
}
