/*
 * Response listener that only writes an info log under the WLConnection tag for each outcome. It
 * ignores the response contents and emits nothing.
 */
package com.seldafen.plugins.mfpconnection;

import android.util.Log;

import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

public class ConnectionLogListener implements WLResponseListener {

    @Override
    public void onFailure(WLFailResponse response) {
        Log.i("WLConnection", "Connection failure...");
    }

    @Override
    public void onSuccess(WLResponse response) {
        Log.i("WLConnection", "Connected...");
    }
}
