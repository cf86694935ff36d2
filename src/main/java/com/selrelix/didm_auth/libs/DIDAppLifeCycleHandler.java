/*
 * Forwards activity lifecycle events to the shared ForegroundTracker: pause, resume, start and
 * stop each call the matching tracker method, while creation, destruction and state saving do
 * nothing.
 */
package com.selrelix.didm_auth.libs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import foreground.ForegroundTracker;

public class DIDAppLifeCycleHandler implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each callback fetches the tracker through getInstance(), so every activity registered
        // with this handler reports into the same tracker.
        ForegroundTracker.getInstance().onPaused();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ForegroundTracker.getInstance().onResumed();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ForegroundTracker.getInstance().onStarted();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ForegroundTracker.getInstance().onStopped();
    }
}
