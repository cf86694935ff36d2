package android.support.test.internal.runner.lifecycle;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Gives access to a platform {@link ActivityLifecycleMonitor} for the current process.
 */
public final class ActivityLifecycleMonitorRegistry {

    private ActivityLifecycleMonitorRegistry() { }

    private static final AtomicReference<ActivityLifecycleMonitor>
            sLifecycleMonitor = new AtomicReference<ActivityLifecycleMonitor>(null);

    /**
     * Retrieves the monitor registered for this process.
     *
     * @return the global {@link ActivityLifecycleMonitor} for this app process. Will throw if
     * global {@link ActivityLifecycleMonitor} hasn't yet been set.
     */
    public static ActivityLifecycleMonitor getInstance() {
        ActivityLifecycleMonitor instance = sLifecycleMonitor.get();
        if (null == instance) {
            // this happens if ActivityLifecycleMonitorRegistry.registerInstance
            // hasn't been called
            throw new IllegalStateException(
                    "No lifecycle monitor registered! Are you running under an "
                            + "Instrumentation which registers lifecycle monitors?");
        }
        return instance;
    }

    /**
     * Sets the {@link ActivityLifecycleMonitor} for this process.
     *
     * @param activityLifecycleMonitor the monitor that will be returned by {@link #getInstance}
     */
    public static void registerInstance(ActivityLifecycleMonitor activityLifecycleMonitor) {
        sLifecycleMonitor.set(activityLifecycleMonitor);
    }
}
