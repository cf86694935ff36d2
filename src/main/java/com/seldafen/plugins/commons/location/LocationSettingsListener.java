/*
 * Receives the outcome of a location settings check from either settings checker.
 */
package com.seldafen.plugins.commons.location;

public interface LocationSettingsListener {

    void onLocationSettingsSuccessResponse();

    void onLocationSettingsSCanceledResponse();

    void onLocationSettingsFailure(final boolean isResolvable, final Exception exception);

}
