// Stand-in for the monitoring agent's OkHttp callback hooks (com.dynatrace.android.callback; the agent
// is not served): f/g open and close a response's handling, d/e a failure's; unmeasured, they do
// nothing.
package com.dynatrace.android.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class i_2 {

    private i_2() {
    }

    /** A response's handling starts. */
    public static void f(Call call, Response response) {
    }

    /** A response's handling ends. */
    public static void g() {
    }

    /** A failure's handling starts. */
    public static void d(Call call, IOException e) {
    }

    /** A failure's handling ends. */
    public static void e() {
    }
}
