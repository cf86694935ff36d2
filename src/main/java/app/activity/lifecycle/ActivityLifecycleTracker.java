/*
 * Forwards Android activity lifecycle callbacks to a ComponentTracker, keyed by the
 * ComponentIdentity that the injected identifier derives for each activity. Create, start and
 * resume record an event. Resume, stop and destroy untrack. Pause and save-state leave the tracker
 * unchanged. The identity is rebuilt on every callback, so pairing a track with a later untrack
 * relies on the identifier returning equal identities for the same activity.
 */
package app.activity.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.lifecycle.LifecycleEvent;
import app.tracking.ComponentTracker;

@Deprecated
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private final ComponentTracker tracker;
    private final ActivityIdentifier<Activity> identifier;

    public ActivityLifecycleTracker(ComponentTracker tracker,
                                    ActivityIdentifier<Activity> identifier) {
        this.tracker = tracker;
        this.identifier = identifier;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // With a deterministic identifier such as ActivityComponentIdentifier, the second identify
        // call yields an identity equal to the first, so the untrack removes the entry just
        // tracked with ON_RESUME.
        this.tracker.track(identifier.identify(activity), LifecycleEvent.ON_RESUME);
        // Immediately untrack when the activity enters foreground
        this.tracker.untrack(identifier.identify(activity));
    }

    @Override
    public void onActivityCreated(Activity activity,
                                  Bundle savedInstanceState) {
        this.tracker.track(identifier.identify(activity), LifecycleEvent.ON_CREATE);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.tracker.untrack(identifier.identify(activity));
    }

    /**
     * Pause does nothing here; after a start, only stop or destroy untracks.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.tracker.track(identifier.identify(activity), LifecycleEvent.ON_START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.tracker.untrack(identifier.identify(activity));
    }
}
