/*
 * Declares a single no-argument callback, invoked through run.
 */
package util.support;

public interface Callback2 {
    void run();
}
