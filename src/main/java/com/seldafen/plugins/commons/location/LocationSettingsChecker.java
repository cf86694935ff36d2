/*
 * Asks Play services whether the device's location settings satisfy the inherited location
 * request. The outcome goes to a LocationSettingsListener as success, cancellation, or failure
 * with a flag saying whether it is resolvable. The shared instance keeps no state between calls,
 * so one check does not affect another.
 */
package com.seldafen.plugins.commons.location;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class LocationSettingsChecker extends LocationRequestProvider {

    public static final LocationSettingsChecker instance = new LocationSettingsChecker();

    public void checkSettings(Activity activity, final LocationSettingsListener listener) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(getLocationRequest());
        SettingsClient client = LocationServices.getSettingsClient(activity);
        // The check runs asynchronously; its result arrives only through the listeners registered
        // below.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // Each listener is registered against the activity, which scopes it to that activity's
        // lifecycle.
        task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                listener.onLocationSettingsSuccessResponse();
            }
        });

        task.addOnCanceledListener(activity, new OnCanceledListener() {
            @Override
            public void onCanceled() {
                listener.onLocationSettingsSCanceledResponse();
            }
        });

        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A ResolvableApiException means the user can be prompted to change the settings,
                // so the listener gets true; any other failure gets false.
                listener.onLocationSettingsFailure(e instanceof ResolvableApiException, e);
            }
        });
    }
}
