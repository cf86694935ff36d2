package com.welrotec.mfs.fenlafen.mobilegateway;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * Takes the mobile-gateway configuration changes {@link ConfigurationChangeReceiver} forwards and
 * handles them off the main thread.
 */
public class MGConfigurationChangeService extends JobIntentService {

    private static final int JOB_ID = 121;

    public static void enqueueWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, MGConfigurationChangeService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The gateway code that applies a changed configuration is not in the tree: the change
        // arrives here and goes no further.
    }
}
