package util.h.xy.task;

/**
 * State of a security policy, as the tasks of this package switch on it.
 */
public enum PolicyStatus {
    IDLE,
    ACTIVE,
    LOCKED
}
