/*
 * Strategy for deriving a ComponentIdentity from an activity-like object.
 */
package app.activity.lifecycle;

public interface ActivityIdentifier<T> {
    ComponentIdentity identify(T activity);
}
