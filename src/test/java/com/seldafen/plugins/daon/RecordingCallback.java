package com.seldafen.plugins.daon;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.PluginResult;
import org.apache.cordova.AppHarness;

import java.util.ArrayList;
import java.util.List;

/** Records what a plug-in sends back to the page. */
public class RecordingCallback extends CallbackContext {

    public final List<PluginResult> results = new ArrayList<>();

    public RecordingCallback(CordovaActivity activity) {
        super("test-callback", AppHarness.webView(activity));
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult) {
        results.add(pluginResult);
    }

    public PluginResult last() {
        return results.get(results.size() - 1);
    }

    public boolean lastOk() {
        return last().getStatus() == PluginResult.Status.OK.ordinal();
    }

    public org.json.JSONObject lastJson() throws org.json.JSONException {
        return new org.json.JSONObject(last().getMessage());
    }

    public String lastMessage() {
        return last().getStrMessage();
    }
}
