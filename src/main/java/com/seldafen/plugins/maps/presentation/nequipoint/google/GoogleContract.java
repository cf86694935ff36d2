/*
 * Extends the shared map contract with Google Maps types. The presenter also handles marker taps
 * and camera-idle events and keeps the marker-to-point map and the last selected pair. The view
 * draws markers, moves the camera and swaps marker icons.
 */
package com.seldafen.plugins.maps.presentation.nequipoint.google;

import androidx.core.util.Pair;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.presentation.nequipoint.BaseMapContract;

import java.util.List;
import java.util.Map;

public interface GoogleContract {

    interface Presenter extends BaseMapContract.Presenter<View>,
            GoogleMap.OnMarkerClickListener,
            GoogleMap.OnCameraIdleListener {
        void deleteItemHashMap(Marker marker);

        void onMarkerAdded(Marker marker, NequiPointDetail nequiPointDetail);

        void setLastMarkerSelected(Marker marker, NequiPointDetail nequiPointDetail);

        Pair<Marker, NequiPointDetail> getLastPointSelected();

        Marker getLastMarkerSelected();
    }

    interface View extends BaseMapContract.View {
        /**
         * Draws one marker per point and returns each marker keyed to its point; the presenter
         * passes true only for the nearest-point batch.
         */
        Map<Marker, NequiPointDetail> showPoints(
                List<NequiPointDetail> nequiPointDetailList, boolean b);

        Marker createMarker(LatLng latLng, int idDrawable);

        void moveCameraToPoint(LatLng latLng);

        LatLng getCameraPosition();

        /**
         * Swaps the given marker to its selected icon and records it as the selection in the
         * presenter.
         */
        void updateIconPoint(Marker markerToChange,
                             NequiPointDetail nequiPointDetail);

        void showUserLocationMarker(LatLng userPosition);
    }
}
