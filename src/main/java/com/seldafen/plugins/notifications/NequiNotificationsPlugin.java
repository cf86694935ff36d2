/*
 * Carries notification bundles from the native receivers to JavaScript and keeps the launcher
 * badge count. JavaScript registers a persistent callback with the onNotificationOpen action.
 * Until then, bundles are queued in pendingBundles while the app is launched, and registerCallback
 * flushes that queue. The badge count lives in shared preferences and rises only while paused;
 * resuming clears it. Initialization also configures the DetectID push views, picks up a push that
 * launched the activity, and sends the Firebase token to DetectID, Brarotro and CleverTap.
 */
package com.seldafen.plugins.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;
import com.selrelix.didm_auth.DetectID;
import com.selrelix.didm_auth.push_auth.alert.PushAlertViewProperties;
import com.selrelix.didm_auth.push_auth.transaction.views.PushTransactionViewProperties;
import com.selrelix.shortcuts.badge.ShortcutBadger;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.brarotro.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NequiNotificationsPlugin extends CordovaPlugin {
    
    public static final String TAG = NequiNotificationsPlugin.class.getSimpleName();
    /**
     * Static so receivers without a plugin instance can reach it. It is null until JavaScript
     * registers, and null again after onReset.
     */
    private static CallbackContext callbackContext;
    /**
     * Created lazily. It holds bundles that arrived before a callback existed.
     */
    private static ArrayList<Bundle> pendingBundles;
    public static final String ACTION_NOTIFICATION_OPEN = "onNotificationOpen";
    private DetectID detectId;

    /**
     * Starts true, so increments count before the first onResume.
     */
    private static boolean isPaused = true;

    /**
     * Locks on the class, as the task in pluginInitialize does, so that task cannot add to the
     * queue mid-flush. With the callback now set, each queued bundle is sent straight to
     * JavaScript.
     */
    private boolean registerCallback(final CallbackContext callbackContext) {
        synchronized (NequiNotificationsPlugin.class) {
            NequiNotificationsPlugin.callbackContext = callbackContext;
            if (pendingBundles != null) {
                Log.i(TAG, String.valueOf(pendingBundles.toArray().length));
                for (Bundle b : pendingBundles) {
                    deliverNotification(b, cordova.getActivity().getApplicationContext());
                }
                pendingBundles.clear();
            }
        }
        return true;
    }

    public static void clearBadge(Context _context) {
        saveBadgeCount(_context, 0);
        ShortcutBadger.removeCount(_context);
    }

    /**
     * Mode 0 is MODE_PRIVATE. apply writes to disk asynchronously, but a later read through the
     * preferences already sees the new value.
     */
    public static void saveBadgeCount(Context _context, Integer count) {
        SharedPreferences preferences = _context.getSharedPreferences(NotificationConstants.PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(NotificationConstants.BADGE_KEY, count);
        editor.apply();
    }

    /**
     * With no callback and append true, the bundle is queued and the launch activity is started
     * with it. With a callback, the bundle is sent to JavaScript. With no callback and append
     * false, or with a null bundle, nothing happens.
     */
    public static void dispatchNotification(Bundle bundle, Context context, Boolean append) {

        if (!hasCallback() && append) {
            if (pendingBundles == null) {
                pendingBundles = new ArrayList<>();
            }
            pendingBundles.add(bundle);
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            launchIntent.putExtras(bundle);
            context.startActivity(launchIntent);
        } else if (callbackContext != null && bundle != null) {
            // additionalInfo is removed and converted on its own, so the result nests it as a JSON
            // object under the same key, e.g. {subject, body, id, additionalInfo:{...}}. The
            // removal changes the caller's bundle.
            Bundle bundleAdditional = bundle.getBundle(NotificationConstants.ADDITIONAL_INFO_KEY);
            bundle.remove(NotificationConstants.ADDITIONAL_INFO_KEY);
            try {
                JSONObject json = NotificationBundleUtils.bundleToJson(bundle);
                JSONObject additionalJson = NotificationBundleUtils.bundleToJson(bundleAdditional);
                json.put(NotificationConstants.ADDITIONAL_INFO_KEY, additionalJson);
                PluginResult result = new PluginResult(PluginResult.Status.OK, json);
                // Keeping the callback lets one registration receive every later notification,
                // rather than being consumed by the first result.
                result.setKeepCallback(true);
                callbackContext.sendPluginResult(result);
            } catch (JSONException e) {
                PluginResult errorResult = new PluginResult(PluginResult.Status.ERROR, e.getMessage());
                errorResult.setKeepCallback(true);
                callbackContext.sendPluginResult(errorResult);
            }
        }
    }

    /**
     * The stored count plus increment is floored at 0; for example, a stored 1 plus -3 gives 0.
     * The result is then shown and saved.
     */
    public static void incrementBadge(Context context, Integer increment) {
        if (isPaused) {
            SharedPreferences preferences = context.getSharedPreferences(NotificationConstants.PREFERENCES_NAME, 0);
            int badge = preferences.getInt(NotificationConstants.BADGE_KEY, 0);
            badge += increment;
            if (badge < 0) {
                badge = 0;
            }
            ShortcutBadger.applyCount(context, badge);
            saveBadgeCount(context, badge);
        }
    }

    // EXPOSED METHODS
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Any other action returns false, which Cordova reports to JavaScript as an invalid
        // action.
        if (action.equals(ACTION_NOTIFICATION_OPEN)) {
            return registerCallback(callbackContext);
        }
        return false;
    }

    @Override
    public void onResume(boolean multitasking) {
        // Coming to the foreground stops badge increments and clears the count.
        isPaused = false;
        clearBadge(cordova.getActivity().getApplicationContext());
    }

    @Override
    public void onPause(boolean multitasking) {
        isPaused = true;
    }

    @Override
    public void onReset() {
        // After a page reload the old callback is gone, so later bundles queue until the new page
        // registers again.
        callbackContext = null;
    }

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        Context context = cordova.getActivity().getApplicationContext();
        Bundle extras = cordova.getActivity().getIntent().getExtras();
        detectId = DetectID.sdk(context);

        PushTransactionViewProperties properties = DetectID.sdk(context).getPushTransactionViewPropertiesInstance();
        properties.setDecline("Rechazar");
        properties.setConfirm("Aceptar");
        properties.setNotificationIconResource(0);
        properties.setEnableNotificationQuickActions(true);
        // getIdentifier gives 0 when the app has no ic_stat_nequi drawable.
        properties.setNotificationIconResource(context.getResources().getIdentifier("ic_stat_nequi", "drawable",context.getPackageName()));

        detectId.getPushApi().setPushTransactionViewProperties(properties);

        PushAlertViewProperties properties2 = new PushAlertViewProperties(context);
        properties2.setNotificationIconResource(context.getResources().getIdentifier("ic_stat_nequi", "drawable",context.getPackageName()));

        // Checks the launching intent's extras off the UI thread. A bundle with more than one
        // entry that holds a Firebase message id or a Brarotro message key is sent at once if a
        // callback exists, or else queued for registerCallback.
        cordova.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                if (extras != null) {
                    if (extras.size() > 1) {
                        synchronized (NequiNotificationsPlugin.class) {
                            if (pendingBundles == null) {
                                pendingBundles = new ArrayList<>();
                            }
                            if (extras.containsKey("google.message_id") || extras.containsKey("org.brarotro.mobile.messaging.message")) {
                                if (hasCallback()) {
                                    deliverNotification(extras, context);
                                } else {
                                    pendingBundles.add(extras);
                                }
                            }
                        }
                    }
                }
            }
        });

        // The token fetch and the CleverTap channel run only when a default CleverTap instance
        // exists.
        final CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(cordova.getActivity().getApplicationContext());
        if (cleverTapAPI != null) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // On failure the warning is logged and no SDK receives a token.
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                return;
                            }
                            String token = task.getResult();
                            Log.i("TOKEN", token);
                            // Same forwarding as FCMMessageReceiver.onNewToken, plus CleverTap.
                            DetectID.sdk(cordova.getContext()).receivePushServiceId(token, PushNotificationProvider.FIREBASE);
                            MobileMessagingFirebaseService.onNewToken(context, token);
                            cleverTapAPI.pushFcmRegistrationId(token, true);
                        }
                    });
            // The final true lets the channel show a badge.
            CleverTapAPI.createNotificationChannel(cordova.getActivity().getApplicationContext(), NotificationConstants.CLEVERTAP_CHANNEL_ID, NotificationConstants.CLEVERTAP_CHANNEL_NAME, NotificationConstants.CLEVERTAP_CHANNEL_DESCRIPTION, NotificationConstants.CLEVERTAP_CHANNEL_IMPORTANCE, true);
        }
    }

    // HELPER METHODS
    public static boolean hasCallback() {
        return callbackContext != null;
    }

    /**
     * Uses append true, so a bundle that arrives before a callback exists is queued and opens the
     * app.
     */
    public static void deliverNotification(Bundle data, Context context) {
        dispatchNotification(data, context, true);
    }

    public static void incrementBadgeByOne(Context context) {
        incrementBadge(context,1);
    }
}
