// Stand-in for the monitoring agent's WebView hook (the agent is not served): it records the web
// views handed to it.
package com.dynatrace.android.agent;

import android.webkit.WebView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class s_2 {

    private static final Set<WebView> webViews = Collections.newSetFromMap(new WeakHashMap<>());

    private s_2() {
    }

    /** Agent hook: a web view to instrument. */
    public static synchronized void q(WebView webView) {
        webViews.add(webView);
    }

    public static synchronized boolean isInstrumented(WebView webView) {
        return webViews.contains(webView);
    }

    private static volatile boolean foreground;

    /** The name of the request header that carries an action's tag. */
    public static String k() {
        return "X-Action-Tag";
    }

    /** Whether the agent captures (it runs): the stand-in is never started. */
    public static boolean h() {
        return w_2.r.get();
    }

    /** Agent handler: the app came to the foreground. */
    public static void C() {
        foreground = true;
    }

    /** Agent handler: the app went to the background. */
    public static void u() {
        foreground = false;
    }
}
