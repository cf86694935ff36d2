package com.welrotec.mfs.fenlafen.sdkconfig;

/**
 * Common supertype (shrunk name) of the SDK's session interfaces ({@code app.fenlafen.FenlafenSession},
 * {@code FenlafenCallbacks}, {@code JsonRequestSender}); it adds no member.
 */
public interface b_2 {
}
