/*
 * Bridges Cordova JavaScript calls to the MeltaTecClient singleton. execute accepts eight action
 * names, posts the work to the Android main looper and returns true at once. The posted task runs
 * executeAction and sends its PluginResult through the callback context. executeAction reads
 * positional strings from the JSONArray, answers INVALID_ACTION when a required value is empty,
 * maps the text "null" to a Java null for session ids, and turns any exception into ERROR. The two
 * methods must list the same names: a name only in execute gets OK without any SDK call.
 */
package com.meltatec.biocatchplugin;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.meltatec.client.android.sdk.MeltaTecClient;
import com.meltatec.client.android.sdk.core.ExtendedOptions;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;

/**
 * Cordova bridge that forwards JavaScript calls to the MeltaTec SDK.
 */
public class MeltaTecPlugin extends CordovaPlugin {
    private static final String LOG_TAG = MeltaTecPlugin.class.getCanonicalName();

    /**
     * Positions in the start call's arguments: [wupUrl, customerId, customerSessionId].
     */
    private static final int ARG_WUP_URL_INDEX = 0;
    private static final int ARG_CUSTOMER_ID_INDEX = 1;
    private static final int ARG_SESSION_ID_INDEX = 2;

    /**
     * Actions with one argument (updateCustomerSessionId, changeContext, startNewSession) read it
     * from position 0.
     */
    private static final int ARG_FIRST_INDEX = 0;
    private static final int ARG_DEFAULT_INDEX = 0;

    /**
     * The if blocks are independent, but only one can match a given action. A missing array index
     * makes getString throw, and the catch below turns that into ERROR.
     */
    private PluginResult executeAction(String action, JSONArray args) {
        String errorMessage = null;
        PluginResult.Status status = PluginResult.Status.OK;

        try {
            if (action.equals("start")) {
                String wupUrl = args.getString(ARG_WUP_URL_INDEX);
                if (wupUrl != null && !wupUrl.isEmpty()) {
                    String customerId = args.getString(ARG_CUSTOMER_ID_INDEX);
                    if (customerId != null && !customerId.isEmpty()) {
                        String customerSessionId = args.getString(ARG_SESSION_ID_INDEX);
                        // "null" in any letter case becomes a real null. For example, the
                        // arguments ["u", "c", "NULL"] start the SDK with no customer session id.
                        if (customerSessionId != null && customerSessionId
                                .equalsIgnoreCase("null")) {
                            customerSessionId = null;
                        }
                        Application application = cordova.getActivity()
                                .getApplication();
                        AppCompatActivity activity = cordova.getActivity();
                        // Hybrid mode is switched on for every start made through this bridge.
                        ExtendedOptions options = new ExtendedOptions();
                        options.setEnableHybridSolution(true);
                        MeltaTecClient.INSTANCE.start(wupUrl, customerId, application, customerSessionId,
                                options, activity);
                    } else {
                        return new PluginResult(PluginResult.Status.INVALID_ACTION, "customerId cannot be null or empty");
                    }
                } else {
                    return new PluginResult(PluginResult.Status.INVALID_ACTION, "wupUrl cannot be null or empty");
                }
            }
            if (action.equals("updateCustomerSessionId")) {
                String newCustomerSessionId = args.getString(ARG_FIRST_INDEX);
                if (newCustomerSessionId != null && !newCustomerSessionId.isEmpty()) {
                    MeltaTecClient.INSTANCE.updateCustomerSessionID(newCustomerSessionId);
                } else {
                    return new PluginResult(PluginResult.Status.INVALID_ACTION, "newCustomerSessionId cannot be null or empty");
                }
            }
            if (action.equals("pause")) {
                MeltaTecClient.INSTANCE.pause();
            }
            if (action.equals("resume")) {
                MeltaTecClient.INSTANCE.resume();
            }
            if (action.equals("stop")) {
                MeltaTecClient.INSTANCE.stop();
            }
            if (action.equals("changeContext")) {
                String contextName = args.getString(ARG_FIRST_INDEX);
                if (contextName != null && !contextName.isEmpty()) {
                    MeltaTecClient.INSTANCE.changeContext(contextName);
                } else {
                    return new PluginResult(PluginResult.Status.INVALID_ACTION, "contextName cannot be null or empty");
                }
            }

            if (action.equals("startNewSession")) {
                String applicationSessionId = args.getString(ARG_FIRST_INDEX);
                if (applicationSessionId != null && applicationSessionId.equalsIgnoreCase("null")) {
                    applicationSessionId = null;
                }
                MeltaTecClient.INSTANCE.startNewSession(applicationSessionId);
            }
            if (action.equals("flush")) {
                MeltaTecClient.INSTANCE.flush();
            }
        } catch (Exception e) {
            status = PluginResult.Status.ERROR;
            errorMessage = "Error at : " + action + "() -> " + status + " Message: " + e.getMessage();
            Log.e(LOG_TAG, errorMessage);
        }
        // This is reached after a successful SDK call, or when no block matched the action.
        return new PluginResult(status);
    }

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) {
        String actionString = "Action: " + action;
        // This list must match the names handled in executeAction.
        if (action.equals("start") || action.equals("changeContext")
                || action.equals("updateCustomerSessionId") || action.equals("startNewSession")
                || action.equals("pause") || action.equals("resume") || action.equals("stop")
                || action.equals("flush")) {
            // Create handler to run in UI thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());

            // JavaScript receives the result after execute has already returned true.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callbackContext.sendPluginResult(executeAction(action, args));
                }
            });
            return true;
        } else {
            // Unknown actions throw instead of returning false.
            String unsuportedActionException = String.format("No %s method available in MeltaTec", action);
            throw new RuntimeException(unsuportedActionException);
        }
    }
}
