package com.dynatrace.android.callback;

import android.app.Application;
import android.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Stand-in for the monitoring agent's start hook (the agent is not served): it only records the
 * Application it was started with. Its web request hooks (w, c, f, a) call through to the
 * connection unchanged.
 */
public final class a_2 {

    private static Application application;

    private a_2() {
    }

    public static void j(Application app) {
        application = app;
    }

    public static Application application() {
        return application;
    }

    private static MenuItem menuItem;

    /** Agent hook: a menu item's handling starts. */
    public static void q(MenuItem item) {
        menuItem = item;
    }

    private static android.view.View clickedView;

    /** Agent hook: a click's handling starts. */
    public static void h(android.view.View view) {
        clickedView = view;
    }

    /** Agent hook: the click's handling ended. */
    public static void i() {
        clickedView = null;
    }

    /** Agent hook: the menu item's handling ended. */
    public static void r() {
        menuItem = null;
    }

    public static void w(URLConnection connection) {
    }

    public static OutputStream c(HttpURLConnection connection) throws IOException {
        return connection.getOutputStream();
    }

    public static int f(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }

    public static InputStream a(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
