package com.welrotec.mfs.fenlafen.sdkconfig;

/**
 * Common supertype (shrunk name) of the SDK's session interfaces ({@code app.fenlafen.FenlafenSession},
 * {@code FenlafenCallbacks}, {@code JsonRequestSender}): each SDK component is initialised and reset
 * ({@code util.enrollment2.EnrollmentManager2} overrides both).
 */
public interface b_2 {
    void initialize();

    void reset();
}
