/*
 * Runs the same settings check as the Play services checker, but through the HMS location API. It
 * builds a settings request from the inherited location request and forwards success, cancellation
 * or failure to a LocationSettingsListener, flagging failures the user can resolve.
 */
package com.seldafen.plugins.commons.location.huawei;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.SettingsClient;
import com.seldafen.plugins.commons.location.LocationSettingsListener;

public class HuaweiLocationSettingsChecker extends HuaweiLocationRequestProvider {

    public static final HuaweiLocationSettingsChecker instance = new HuaweiLocationSettingsChecker();

    public void checkSettings(Activity activity, LocationSettingsListener listener) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(getLocationRequest());
        SettingsClient client = LocationServices.getSettingsClient(activity);
        // The check is asynchronous; its result arrives only through the listeners below.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // Each listener is tied to the activity's lifecycle and hands off to a static helper.
        task.addOnSuccessListener(activity, (LocationSettingsResponse locationSettingsResponse) -> onSettingsSuccess(listener, locationSettingsResponse));
        task.addOnCanceledListener(activity, () -> onSettingsCanceled(listener));
        task.addOnFailureListener(activity, (e) -> onSettingsFailure(listener, e));
    }

    private static void onSettingsSuccess(LocationSettingsListener listener, LocationSettingsResponse locationSettingsResponse) {
        listener.onLocationSettingsSuccessResponse();
    }

    private static void onSettingsCanceled(LocationSettingsListener listener) {
        listener.onLocationSettingsSCanceledResponse();
    }

    /**
     * The HMS ResolvableApiException is the type checked here, because this task comes from the
     * HMS settings client.
     */
    private static void onSettingsFailure(LocationSettingsListener listener, Exception e) {
        listener.onLocationSettingsFailure(e instanceof ResolvableApiException, e);
    }
}
