package app.tracking;

import app.activity.lifecycle.ComponentIdentity;
import app.lifecycle.LifecycleEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, for each component being tracked, the last lifecycle event reported for it.
 */
public class ComponentTracker {

    private final Map<ComponentIdentity, LifecycleEvent> tracked = new ConcurrentHashMap<>();

    /** Records the event as the component's latest, replacing any earlier one. */
    public void track(ComponentIdentity identity, LifecycleEvent event) {
        tracked.put(identity, event);
    }

    /** Stops tracking the component; unknown components are ignored. */
    public void untrack(ComponentIdentity identity) {
        tracked.remove(identity);
    }

}
