/*
 * Opens a native map screen from a Cordova call and later answers that call with the user's
 * choice. execute stores the callback in a static field, picks the Google activity when Play
 * Services reports SUCCESS and the Huawei one otherwise, and passes nine arguments plus a Huawei
 * key preference as extras. The opened activity ends the flow by calling a static finishBy method,
 * which sends an OK result with one true flag and clears the stored callback.
 */
package com.seldafen.plugins.maps;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.seldafen.plugins.maps.presentation.nequipoint.google.NequiPointMapActivity;
import com.seldafen.plugins.maps.presentation.nequipoint.HuaweiMapActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsPlugin extends CordovaPlugin {

    /**
     * Holds at most one pending call; a second launch before a finish overwrites it, so the
     * earlier call never gets an answer.
     */
    private static CallbackContext callbackContext;

    public static void finishByCashoutButton() {
        // A finish with no pending call, including a second finish for the same launch, throws
        // instead of sending.
        if (callbackContext == null) {
            throw new RuntimeException("Error: callbackContext is null");
        }
        try {
            JSONObject response = new JSONObject();
            response.put("redirectToCashoutOtp", true);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, response));
            // Cleared after sending so each launch is answered once.
            callbackContext = null;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static void finishByRechargeButton() {
        if (callbackContext == null) {
            throw new RuntimeException("Error: callbackContext is null");
        }
        try {
            JSONObject response = new JSONObject();
            response.put("redirectToRechargeOptions", true);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, response));
            callbackContext = null;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static void finishByCancelButton() {
        if (callbackContext == null) {
            throw new RuntimeException("Error: callbackContext is null");
        }
        try {
            JSONObject response = new JSONObject();
            response.put("redirectToDashboard", true);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, response));
            callbackContext = null;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private Class getMapActivity() {
        if (isGooglePlayServicesEnabled()) {
            return NequiPointMapActivity.class;
        }
        // Any status other than SUCCESS, such as missing or outdated Play Services, selects the
        // Huawei activity.
        return HuaweiMapActivity.class;
    }

    private boolean isGooglePlayServicesEnabled() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(cordova.getActivity());
        return resultCode == ConnectionResult.SUCCESS;
    }


    @Override
    public boolean execute(String action, JSONArray data, final CallbackContext callback) throws JSONException {
        super.execute(action, data, callback);
        if (action.equals(MapConstants.MAP_PLUGIN_NAME)) {
            // Set before the arguments are read; if one of them throws, the callback stays stored
            // although no activity opens.
            callbackContext = callback;
            Intent intent = new Intent(cordova.getActivity(), getMapActivity());

            Bundle bundle = new Bundle();
            // Argument order is fixed: 0 to 4 are copied as strings, 5 and 6 must be booleans, 7 a
            // JSON object and 8 the URL; a missing or mistyped entry throws JSONException.
            bundle.putString(MapConstants.POINTS_TO_LOAD, data.get(0).toString());
            bundle.putString(MapConstants.USER_PHONE_NUMBER, data.get(1).toString());
            bundle.putString(MapConstants.RADIUS_MAP, data.get(2).toString());
            bundle.putString(MapConstants.MAP_ADAPTER_CONFIG, data.get(3).toString());
            bundle.putString(MapConstants.ORIGIN, data.get(4).toString());
            bundle.putBoolean(MapConstants.SHOW_WITHDRAWAL_BUTTONS, data.getBoolean(5));
            // The key comes from the preference and may be null when it is not set.
            String huaweiToken = this.preferences.getString(MapConstants.HUAWEI_API_KEY, null);
            bundle.putString(MapConstants.HUAWEI_API_KEY, huaweiToken);
            bundle.putBoolean(MapConstants.USE_NEW_API, data.getBoolean(6));
            bundle.putString(MapConstants.HEADERS, data.getJSONObject(7).toString());
            bundle.putString(MapConstants.URL, data.get(8).toString());
            intent.putExtras(bundle);

            cordova.getActivity().startActivity(intent);

            // Returns at once; the result arrives later through a finishBy method.
            return true;
        }
        callback.error(MapConstants.ACTIVITY_ERROR);
        return false;
    }
}
