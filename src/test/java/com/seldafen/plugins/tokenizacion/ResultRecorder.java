package com.seldafen.plugins.tokenizacion;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records what a plug-in sends for one callback id. */
final class ResultRecorder extends CallbackContext {

    final List<PluginResult> results = new CopyOnWriteArrayList<>();

    ResultRecorder() {
        super("cb", null);
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult) {
        results.add(pluginResult);
    }

    PluginResult last() {
        return results.get(results.size() - 1);
    }

    int lastCode() throws JSONException {
        return new JSONObject(last().getMessage()).getInt("code");
    }

    int lastStatus() {
        return last().getStatus();
    }
}
