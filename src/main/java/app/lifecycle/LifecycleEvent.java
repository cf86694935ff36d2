package app.lifecycle;

/**
 * The lifecycle step at which a component was last seen.
 */
public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME
}
