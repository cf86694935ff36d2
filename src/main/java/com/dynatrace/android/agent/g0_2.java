/*
 * Single-method listener that receives each y_2 event through a().
 */
package com.dynatrace.android.agent;

public interface g0_2 {

    public void a(y_2 event);
}
