package com.seldafen.MobileApp;

import org.apache.cordova.AppHarness;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.PluginEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start command (see README): launches the Application and MainActivity under Robolectric
 * and prints the page loaded and the plug-ins registered. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        MainActivity activity = AppHarness.start();
        System.out.println("Activity:    " + activity.getClass().getName());
        System.out.println("Page:        " + AppHarness.webView(activity).getUrl());
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        for (PluginEntry entry : parser.getPluginEntries()) {
            String created;
            try {
                Object plugin = AppHarness.plugins(activity).getPlugin(entry.service);
                created = plugin == null ? "NOT CREATED" : plugin.getClass().getName();
            } catch (RuntimeException e) {
                created = "NOT STARTED: " + e.getMessage();
            }
            System.out.println("Plug-in:     " + entry.service + " -> " + created);
        }
    }
}
