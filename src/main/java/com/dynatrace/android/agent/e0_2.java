/*
 * Exposes three collaborators: a window-package object, a c_2, and a ragetap-detection object.
 */
package com.dynatrace.android.agent;

public interface e0_2 {

    public com.dynatrace.android.window.i_2 a();

    public c_2 b();

    public com.dynatrace.android.ragetap.detection.c_2 c();
}
