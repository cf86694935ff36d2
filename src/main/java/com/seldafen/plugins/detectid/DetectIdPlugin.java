/*
 * Connects four Cordova actions to the device SDK object built in pluginInitialize, which also
 * reads the server URL prefix from preferences. The account list is the single piece of state: a
 * device counts as provisioned when it holds any account, registration deletes every account
 * before enrolling again, and the soft token comes from the first account. Each handler reports
 * through the callback and returns true even on error, so only an unknown action returns false.
 */
package com.seldafen.plugins.detectid;

import android.util.Log;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.didm_auth.DetectID;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.handler.EnrollmentResultHandler;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetectIdPlugin extends CordovaPlugin {

    private DetectID detectId;
    /**
     * Static, so it is shared across plugin instances; pluginInitialize overwrites it from the
     * DETECT_ID_SERVER_URL preference, or with null when that is unset.
     */
    private static String serverUrl = "";

    public static final String ACTION_IS_DEVICE_PROVISIONED = "isDeviceProvisioned";
    public static final String ACTION_DEVICE_REGISTRATION = "deviceRegistrationByActivationCode";
    public static final String ACTION_GET_SOFT_TOKEN = "getSoftToken";
    public static final String TAG = "DetectIdPlugin";
    public static final String ACTION_DELETE_ACCOUNTS = "deleteAccounts";

    private boolean hasAccounts(){
        return !this.detectId.getAccounts().isEmpty();
    }

    private boolean deleteAccounts(final CallbackContext context){
        try
		{	
			// Errors go to the callback; the action counts as handled either way.
			removeAllAccounts();
			context.success(String.valueOf(true));
		
			return true;
		}catch (Exception e)
        {		
            Log.e("delete_account_error", String.valueOf(e.getMessage()), e);
			context.error("Error eliminando la cuenta");
            return true;
        }
    }

    private boolean registerDevice(final CallbackContext context, String activationCode) {
        try {
            removeAllAccounts();
            // The server URL is a plain prefix: with serverUrl S and code 123 the SDK receives
            // S123.
            activationCode = this.serverUrl + activationCode;
            System.out.println("************** ------ deviceRegistrationByActivationCode ------ *************");
            this.detectId.didRegistration(activationCode, new EnrollmentResultHandler() {
                @Override
                public void onFailure(SDKException e) {
                    try {
                        // Failures reach JavaScript as an object with code and message; if
                        // building it fails, the bare message is sent instead.
                        JSONObject object = new JSONObject();
                        object.put("code",e.getCode());
                        object.put("message",e.getMessage());
                        context.error(object);
                    } catch (JSONException jsonException) {
                        context.error(e.getMessage());
                    }

                }

                @Override
                public void onSuccess() {
                    context.success("200");
                }
            });
            // Returns before enrollment finishes; the callback is completed later by onSuccess or
            // onFailure.
            return true;
        } catch (final Exception e) {
            context.error("Error activando dispositivo");
            return true;
        }
    }

    private boolean fetchSoftToken(final CallbackContext context) {
        try {
            System.out.println("************** ------ getSoftToken ------ *************");
            // The list is fetched again after hasAccounts, and the second size check guards it;
            // both empty cases send an error instead of a token.
            if(hasAccounts()){
                final List<Account> accounts = this.detectId.getAccounts();
                if(accounts.size()>0) {
                    final Account account = accounts.get(0);
                    context.success(this.detectId.getOtpApi().getTokenValue(account));
                }else{
                    context.error("No aprovisionado - No hay cuentas en arreglo");
                }
            }else{
                context.error("No aprovisionado - No hay cuentas");
            }
            return true;
        } catch (final Exception e) {
            context.error("Error generando soft token");
            return true;
        }
    }

    private boolean isDeviceProvisioned(final CallbackContext callbackContext){
        try{
            System.out.println("************** ------ isDeviceProvisioned ------ *************");
            // The result is the string true or false, not a boolean.
            callbackContext.success(""+this.hasAccounts());
        }catch (final Exception e) {
            callbackContext.error("Error validando si el dispositivo está aprovisionado");
        }
        return true;
    }

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if(action.equals(ACTION_DEVICE_REGISTRATION)){
            // args.getString(0) throws a JSONException for a missing argument, which leaves
            // execute rather than reaching the handler's catch.
            return registerDevice(callbackContext,args.getString(0));
        }else if(action.equals(ACTION_GET_SOFT_TOKEN)){
            return fetchSoftToken(callbackContext);
        }else if(action.equals(ACTION_IS_DEVICE_PROVISIONED)){
            return isDeviceProvisioned(callbackContext);
        }else if(action.equals(ACTION_DELETE_ACCOUNTS)){
            return deleteAccounts(callbackContext);
        }
        // Unknown actions return false without touching the callback.
        return false;
    }

    public void removeAllAccounts(){
        // Calls removeAccount for each account the SDK lists at this moment.
        final List<Account> accounts = this.detectId.getAccounts();
        for (Account account: accounts) {
            this.detectId.removeAccount(account);
        }
    }

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        // Uses the application context, not the activity, to create the SDK object that all
        // handlers share.
        this.detectId = DetectID.sdk( this.cordova.getActivity().getApplicationContext());
        this.serverUrl = this.preferences.getString(DetectIdConstants.SERVER_URL_KEY,null);
    }

}
