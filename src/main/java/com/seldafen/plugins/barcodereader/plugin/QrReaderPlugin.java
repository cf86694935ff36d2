/*
 * Cordova plugin that opens a barcode capture screen for the "launchQrReader" action and reports
 * the scanned text back to JavaScript. execute stores the callback context, launchCapture builds
 * the view properties and starts the Google or Huawei capture activity, and a NO_RESULT with
 * keepCallback leaves the JavaScript callback open. onActivityResult then maps the returned intent
 * to sendSuccess or sendError. Each of these finishes with keepCallback false, which closes the
 * callback. Every sender first assigns the shared pluginResult field and then calls sendResult,
 * which reads it.
 */
package com.seldafen.plugins.barcodereader.plugin;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.seldafen.plugins.barcodereader.presentation.BarcodeViewProperties;
import com.seldafen.plugins.barcodereader.presentation.google.GoogleBarcodeCaptureActivity;
import com.seldafen.plugins.barcodereader.presentation.huawei.HuaweiBarcodeCaptureActivity;

import app.barcode.BarcodeViewConstants;
import scanner.BarcodeResultListener;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrReaderPlugin extends CordovaPlugin implements BarcodeResultListener {
  private PluginResult pluginResult = null;
  /**
   * Replaced on every execute call, so results always go to the latest caller; the listener
   * methods do nothing while it is null.
   */
  private CallbackContext callbackContext;

  private Class getCaptureActivityClass() {
    // Any status other than SUCCESS, such as Play Services being missing, selects the Huawei
    // activity.
    if (isGooglePlayServicesEnabled()) {
      return GoogleBarcodeCaptureActivity.class;
    }
    return HuaweiBarcodeCaptureActivity.class;
  }

  private void launchCapture(JSONObject remoteConfiguration, JSONObject content,
      int barcodeType, CallbackContext callbackContext) throws JSONException {
    // A null argument reports the generic error code at once and closes the callback.
    if (remoteConfiguration == null || content == null) {
      pluginResult = new PluginResult(PluginResult.Status.ERROR, BarcodeViewConstants.ERROR_CODE_GENERIC);

      sendResult(false);
      return;
    }

    try {
      // getString and getBoolean throw on a missing key; the catch below turns that into the
      // generic error.
      BarcodeViewProperties barcodeViewProperties =
          new BarcodeViewProperties(remoteConfiguration.getString("title"),
              remoteConfiguration.getString("content"),
              remoteConfiguration.getString("imageName"),
              content.getString("icon"),
              content.getString("code"),
              content.getString("name"),
              barcodeType,
              remoteConfiguration.getBoolean("showGalleryButton"));

      Intent intent =
          new Intent(cordova.getActivity(),
              getCaptureActivityClass());

      intent.putExtra(BarcodeViewConstants.VIEW_PROPERTIES_NAME, barcodeViewProperties);
      // If the capture activity is already on top of the task, it is reused instead of stacked
      // again.
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // Registering this plugin as the result receiver routes the outcome to onActivityResult
      // under SCAN_REQUEST_CODE.
      cordova.startActivityForResult(this, intent, BarcodeViewConstants.SCAN_REQUEST_CODE);
    } catch (Exception e) {
      pluginResult = new PluginResult(PluginResult.Status.ERROR, BarcodeViewConstants.ERROR_CODE_GENERIC);
      sendResult(false);
    }
  }

  private boolean isGooglePlayServicesEnabled() {
    int playServicesStatus =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(cordova.getActivity());
    return playServicesStatus == ConnectionResult.SUCCESS;
  }

  private void sendResult(boolean keepCallback) {
    // false closes the Cordova callback, so later results on the same context are dropped; true
    // keeps it open for a later result.
    pluginResult.setKeepCallback(keepCallback);
    callbackContext.sendPluginResult(pluginResult);
  }

  @Override
  public void sendError(String code) {
    if (callbackContext == null) {
      return;
    }

    pluginResult = new PluginResult(PluginResult.Status.ERROR, code);
    sendResult(false);
  }

  @Override
  public void sendSuccess(String data) {
    if (callbackContext == null) {
      return;
    }

    pluginResult = new PluginResult(PluginResult.Status.OK, data);
    sendResult(false);
  }

  @Override
  public void sendGenericError() {
    if (callbackContext == null) {
      return;
    }

    pluginResult = new PluginResult(PluginResult.Status.ERROR, "14001");
    sendResult(false);
  }

  @Override
  public boolean execute(final String action, final JSONArray data,
      final CallbackContext callbackContext) throws JSONException {
    // Stored before the action check, so even an unknown action replaces the previous context.
    this.callbackContext = callbackContext;
    boolean wasActionExecuted = false;

    if (action.equals("launchQrReader")) {
      // A non-object element fails the cast, and a missing or non-integer third element makes
      // getInt throw to Cordova.
      JSONObject remoteConfiguration = (JSONObject) data.get(0);
      JSONObject content = (JSONObject) data.get(1);
      int barcodeType = data.getInt(2);

      wasActionExecuted = true;
      launchCapture(remoteConfiguration, content, barcodeType, callbackContext);

      // Keeps the JavaScript call pending until onActivityResult sends the final result.
      pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
      sendResult(true);
    }

    // Returning false tells Cordova that the action is unknown.
    return wasActionExecuted;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == BarcodeViewConstants.SCAN_REQUEST_CODE) {
      // The capture activity delivers a scanned code with result code 0
      if (resultCode == 0) {
        if (data != null) {
          String extra = data.getStringExtra(BarcodeViewConstants.RESULT_KEY);

          // A missing or empty scan result counts as the generic error, not as a success.
          if (extra != null && !extra.isEmpty()) {
            sendSuccess(extra);
          } else {
            sendError(BarcodeViewConstants.ERROR_CODE_GENERIC);
          }
        } else {
          sendError(BarcodeViewConstants.ERROR_CODE_GENERIC);
        }
      } else {
        // For any other result code, the extra under RESULT_KEY is passed on as the error code.
        sendError(data.getStringExtra(BarcodeViewConstants.RESULT_KEY));
      }

    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
