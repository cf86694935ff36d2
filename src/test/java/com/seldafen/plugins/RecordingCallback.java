package com.seldafen.plugins;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A CallbackContext that keeps the PluginResults the page would get (none after a final one). */
public class RecordingCallback extends CallbackContext {

    public final List<PluginResult> results = new CopyOnWriteArrayList<>();

    public RecordingCallback(CordovaWebView webView) {
        super("test-callback", webView);
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult) {
        if (!isFinished()) {
            results.add(pluginResult);
        }
        super.sendPluginResult(pluginResult);
    }

    public PluginResult last() {
        return results.get(results.size() - 1);
    }

    public boolean lastOk() {
        return last().getStatus() == PluginResult.Status.OK.ordinal();
    }

    public int lastStatus() {
        return last().getStatus();
    }

    public JSONObject lastJson() throws JSONException {
        return new JSONObject(last().getMessage());
    }

    public String lastMessage() {
        return last().getStrMessage();
    }

    /** The "code" of the last answer's JSON message. */
    public int lastCode() throws JSONException {
        return lastJson().getInt("code");
    }
}
