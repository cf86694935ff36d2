/*
 * Forwards the app-state callbacks d() and e() to the static s_2.C() and s_2.u().
 */
package com.dynatrace.android.agent;

public class f_2 implements com.dynatrace.android.lifecycle.appstate.a_2 {

    @Override
    public void d() {
        s_2.C();
    }

    @Override
    public void e() {
        s_2.u();
    }
}
