package com.seldafen.MobileApp;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/** The app's Cordova activity: loads the launch page named in res/xml/config.xml. */
public class MainActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
