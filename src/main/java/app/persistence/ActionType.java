/*
 * Two-value classification of actions as quick or not quick.
 */
package app.persistence;

public enum ActionType {

    QUICK_ACTION,
    NON_QUICK_ACTION

}
