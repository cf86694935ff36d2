/*
 * Declares the contract between a Huawei map screen and its presenter. The view also acts as the
 * map-ready callback and my-location button listener, and it draws markers and moves the camera.
 * The presenter handles marker clicks, camera-idle and my-location events, keeps a table from
 * markers to point details, and remembers the last selected marker together with its detail.
 */
package com.seldafen.plugins.maps.presentation.nequipoint.huawei;

import androidx.core.util.Pair;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.presentation.nequipoint.BaseMapContract;

import java.util.List;
import java.util.Map;

public interface HuaweiContract {

    interface View extends BaseMapContract.View, OnMapReadyCallback, HuaweiMap.OnMyLocationButtonClickListener {
        Marker createMarker(LatLng location, int iconResourceId);

        LatLng getCameraPosition();

        void moveCameraToPoint(LatLng location);

        /**
         * Returns each marker it creates paired with its point, so the presenter can merge them
         * into its lookup table; the presenter passes true only for the nearest point on a
         * first-time load.
         */
        Map<Marker, NequiPointDetail> showPoints(List<NequiPointDetail> nequiPointList, boolean isFirstAtm);

        void updateIconPoint(Marker marker, NequiPointDetail nequiPointDetail);

        void showUserLocationMarker(LatLng latLng);
    }

    interface Presenter extends BaseMapContract.Presenter<View>, HuaweiMap.OnMarkerClickListener,
            HuaweiMap.OnCameraIdleListener, HuaweiMap.OnMyLocationButtonClickListener {

        void deleteItemHashMap(Marker marker);

        Marker getLastMarkerSelected();

        void setLastMarkerSelected(Marker marker, NequiPointDetail pointDetail);

        /**
         * Lets the view register a marker it created itself, so later clicks on that marker can be
         * resolved to its point.
         */
        void onMarkerAdded(Marker marker, NequiPointDetail nequiPointDetail);

        Pair<Marker, NequiPointDetail> getLastPointSelected();
    }
}
