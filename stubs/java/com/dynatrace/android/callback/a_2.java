package com.dynatrace.android.callback;

import android.app.Application;
import android.view.MenuItem;

/**
 * Stand-in for the monitoring agent's start hook (the agent is not served): it only records the
 * Application it was started with.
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
}
