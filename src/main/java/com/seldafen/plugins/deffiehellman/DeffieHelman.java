/*
 * Bridges Cordova actions to one shared CkDh instance from the native chilkat library, which is
 * loaded once when the class initializes. Every action first needs the
 * ANDROID_DIFFIE_HELLMAN_CLIENT_KEY preference; without it the call fails with DH1L.
 * generatePublicSenderKey runs its calls on the shared instance and returns senderPublicKey,
 * primeModulus and baseGenerator as JSON. generatePrivateSenderKey passes the server's key to that
 * same instance and then swaps in a fresh one, as restoreDhKey also does, so the private-key step
 * runs on whatever instance the public-key step last used.
 */
package com.seldafen.plugins.deffiehellman;

import android.util.Log;

import com.chilkatsoft.CkDh;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeffieHelman extends CordovaPlugin {

    private String primeModulus;

    private int baseGenerator;

    private String senderPublicKey;

    /**
     * Static, so every plugin instance shares it, and the actions below replace it in place.
     */
    private static CkDh chilkatDh;

    static {
        try{
            System.loadLibrary("chilkat");
            chilkatDh = new CkDh();
        }catch(UnsatisfiedLinkError e){
            System.err.println("Native code library failed to load.\n" + e);
            // Without the library no CkDh can exist, so the whole process exits here instead of
            // failing later.
            System.exit(1);
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        String DH_API_CLIENT_KEY = preferences.getString("ANDROID_DIFFIE_HELLMAN_CLIENT_KEY", null);
        // The base result is discarded; only this method's own returns decide whether Cordova
        // treats the action as handled.
        super.execute(action, args, callbackContext);

        if(DH_API_CLIENT_KEY == null) {
            Log.e("MobileApp", "Not Diffie Hellman api client defined");
            callbackContext.error("DH1L");
            return  false;
        }

        if ("generatePublicSenderKey".equals(action)) {
            //generate public sender key for every ceremony
            try{
                boolean success =  chilkatDh.a(DH_API_CLIENT_KEY);
                // When the call a with the client key returns false, the text from g() is logged
                // and the call ends with DH1L.
                if (success != true) {
                    Log.e("MobileApp", chilkatDh.g());
                    callbackContext.error("DH1L");
                    return false;
                }
                chilkatDh.b(2);

                primeModulus = chilkatDh.h();
                baseGenerator = chilkatDh.f();
                senderPublicKey = chilkatDh.c(256);

                JSONObject dh = new JSONObject();
                dh.put("senderPublicKey",senderPublicKey);
                dh.put("primeModulus", primeModulus);
                dh.put("baseGenerator", baseGenerator);
                callbackContext.success(dh);
            } catch (Exception e) {
                callbackContext.error("DH1L");
            }
            return true;
        }

        if ("generatePrivateSenderKey".equals(action)) {
            try{
                String serverDHPublicKey = args.get(0).toString();
                String success = chilkatDh.e(serverDHPublicKey);

                //reinitialize the DH instance
                chilkatDh = new CkDh();
                chilkatDh.b(2);

                callbackContext.success(success);
            } catch (Exception e) {
                callbackContext.error("DH2L");
            }
            return true;
        }

        if ("restoreDhKey".equals(action)) {
            try{
                //reinitialize the DH instance
                chilkatDh = new CkDh();
                chilkatDh.b(2);
                callbackContext.success("true");
            } catch (Exception e) {
                callbackContext.error("DH3L");
            }
            return true;
        }

        return false;
    }
}
