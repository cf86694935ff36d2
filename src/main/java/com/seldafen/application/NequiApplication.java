/*
 * Application class whose onCreate calls a_2.j with itself, then the parent's startup, then
 * registers CleverTap's activity lifecycle callback.
 */
package com.seldafen.application;

import com.clevertap.android.sdk.ActivityLifecycleCallback;

import bootstrap.ConfigDecryptor;

public class NequiApplication extends ConfigDecryptor {

    @Override
    public void onCreate() {
        com.dynatrace.android.callback.a_2.j(this);
        super.onCreate();
        ActivityLifecycleCallback.register(this);
    }
}
