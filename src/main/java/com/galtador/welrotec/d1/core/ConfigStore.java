// The card SDK's configuration store, written from its callers: the application context and the constant map the
// host sets when it starts the SDK, and the SDK's version.
package com.galtador.welrotec.d1.core;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigStore {

    /** No file shows the SDK's version: empty. */
    private static final String VERSION = "";

    private static volatile Context context;
    private static volatile Map<String, String> configMap = Collections.emptyMap();

    private ConfigStore() {
    }

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context getContext() {
        return context;
    }

    public static void setConfigMap(Map<String, String> values) {
        configMap = values == null ? Collections.<String, String>emptyMap() : new HashMap<>(values);
    }

    public static String getVersion() {
        return VERSION;
    }
}
