// Stand-in for the monitoring agent's compose semantics reader (the agent is not served): without a
// composition to read, it knows no component name.
package com.dynatrace.android.compose;

public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }

    /** Name of the component being handled, or null when none is known. */
    public String a() {
        return null;
    }
}
