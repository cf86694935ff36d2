/*
 * Hosts a Huawei MapView built in code, forwards the activity lifecycle to it, and acts as the
 * view for a presenter that is bound before the map is ready. Location comes through a chain:
 * permission check, online check, location-settings check, then a single location fix handed to
 * the presenter. The presenter then calls back into createMarker, showPoints and the selection
 * methods. Selected markers use the large icons and go back to the small ones through
 * unselectMarker. Methods that need the map do nothing, or return null or an empty map, until
 * onMapReady stores it.
 */
package com.seldafen.plugins.maps.presentation.nequipoint;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.seldafen.MobileApp.R;
import com.seldafen.plugins.commons.location.LocationSettingsListener;
import com.seldafen.plugins.commons.location.huawei.HuaweiLocationSettingsChecker;
import com.seldafen.plugins.commons.location.huawei.HuaweiLocationUpdater;
import com.seldafen.plugins.maps.MapConstants;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.presentation.detail.NequiPointDetailCallbacks;
import com.seldafen.plugins.maps.presentation.detail.NequiPointDetailFragment;
import com.seldafen.plugins.maps.presentation.nequipoint.huawei.HuaweiContract;
import com.seldafen.plugins.maps.presentation.nequipoint.huawei.HuaweiMapActivityPresenter;
import com.seldafen.plugins.mfpconnection.ConnectionLogListener;
import com.worklight.wlclient.api.WLClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.toast.ToastHelper;

/**
 * Map of points on the Huawei map, for devices without Google Play services. Same roles as the
 * Google screen; its layout has only the map and the detail card (no type tabs, list or search).
 */
public class HuaweiMapActivity extends AppCompatActivity implements HuaweiContract.View, NequiPointDetailCallbacks {

    private final HuaweiContract.Presenter mPresenter = new HuaweiMapActivityPresenter();
    private HuaweiMap mHuaweiMap;
    private MapView mMapView;
    private FrameLayout mFLNequiPointDetail;
    private WLClient client;
    /**
     * True until the first usable fix and passed to the presenter as the nearest-point flag, so
     * fixes requested later from the my-location button do not reopen the nearest point.
     */
    private boolean isFirstTime = true;
    /**
     * Starts true and is set true again when the user marker is drawn, so the camera-idle event
     * after that move reads as a touch.
     */
    private boolean mIsPointTouched = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps thumbnail.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_huawei_map);
        mPresenter.bind(this);
        mFLNequiPointDetail = findViewById(R.id.fl_nequi_point_detail);
        // Inserted at index 0 of its container so the map sits beneath the container's other
        // children.
        mMapView = new MapView(this);
        ((FrameLayout) findViewById(R.id.huawei_map_container)).addView(mMapView, 0);
        // MapView needs onCreate forwarded before getMapAsync; null restores no saved map state.
        mMapView.onCreate(null);
        mMapView.getMapAsync(this);
        // Runs after bind so the presenter can read the launch intent through this view, even
        // though the map may not be ready yet.
        mPresenter.finishBindView();
        requestLocationPermission();
        // This client is what getConnectionClient hands out for point requests.
        client = WLClient.createInstance(getApplicationContext());
        client.connect(new ConnectionLogListener());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        // Updates are stopped before the map is torn down so no further fix reaches the presenter.
        HuaweiLocationUpdater.instance.stopUpdates();
        mMapView.onDestroy();
        super.onDestroy();
        mPresenter.unBind();
    }

    @Override
    public void onMapReady(HuaweiMap map) {
        mHuaweiMap = map;
        // Marker taps go to the presenter; camera-idle events are hooked up later, in
        // showUserLocationMarker.
        mHuaweiMap.setOnMarkerClickListener(mPresenter);
        mHuaweiMap.setOnMyLocationButtonClickListener(this);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        requestLocationPermission();
        // Re-runs the permission chain, and returning false leaves the map's own my-location
        // handling in place.
        return false;
    }

    @Override
    public void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult under the same request code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MapConstants.REQUEST_PERMISSION_CODE);
        } else {
            onPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MapConstants.REQUEST_PERMISSION_CODE) {
            // An empty result array, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted();
            } else {
                setLoadView(false);
            }
        }
    }

    private void onPermissionGranted() {
        // When offline, stop here and hide the detail card instead of asking for location
        // settings.
        if (!mPresenter.isOnline(this)) {
            setLoadView(false);
            return;
        }
        // Every outcome except success ends in setLoadView(false), which hides the detail card.
        HuaweiLocationSettingsChecker.instance.checkSettings(this, new LocationSettingsListener() {
            @Override
            public void onLocationSettingsSuccessResponse() {
                getLocation();
            }

            @Override
            public void onLocationSettingsSCanceledResponse() {
                setLoadView(false);
            }

            @Override
            public void onLocationSettingsFailure(boolean isResolvable, Exception exception) {
                setLoadView(false);
            }
        });
    }

    private void getLocation() {
        HuaweiLocationUpdater.instance.requestUpdates(this, new LocationCallback() {
            @Override
            public void onLocationResult(Location location) {
                // Null results are skipped and updates keep running until a real fix arrives.
                if (null == location) {
                    return;
                }
                // Only the first fix is used; updates stop once the points are asked for.
                mPresenter.getUserLocation(HuaweiMapActivity.this, isFirstTime, location);
                HuaweiLocationUpdater.instance.stopUpdates();
                // After this, a new request from the my-location button passes false, so no
                // nearest point is auto-selected.
                isFirstTime = false;
                setLoadView(true);
            }
        });
    }

    @Override
    public Marker createMarker(LatLng location, int iconResourceId) {
        // Null until onMapReady has run, so callers get a null marker before the map exists.
        return null != mHuaweiMap ? mHuaweiMap.addMarker(location, iconResourceId) : null;
    }

    @Override
    public LatLng getCameraPosition() {
        return null != mHuaweiMap ? mHuaweiMap.getCameraPosition().target : null;
    }

    @Override
    public void moveCameraToPoint(LatLng location) {
        if (null != mHuaweiMap) {
            mHuaweiMap.moveCamera(location, 15.0F);
        }
    }

    @Override
    public Map<Marker, NequiPointDetail> showPoints(List<NequiPointDetail> nequiPointList, boolean isFirstAtm) {
        // Returns an empty map while the map is not ready, so the caller records no markers; each
        // point otherwise gets the small icon for its type.
        Map<Marker, NequiPointDetail> map = new HashMap<>();
        if (null != mHuaweiMap) {
            for (NequiPointDetail item : nequiPointList) {
                map.put(createMarker(new LatLng(item.getLat(), item.getLng()), getDrawableId(item.getLocationType(), item.isNequiPoint())), item);
            }
        }
        return map;
    }

    @Override
    public void showUserLocationMarker(LatLng latLng) {
        if (mHuaweiMap != null) {
            // Set before the camera move so the idle event that this move causes is read as a
            // touch.
            mIsPointTouched = true;
            createMarker(latLng, R.drawable.ic_location_person);
            mHuaweiMap.moveCamera(latLng, 15.0F);
            // The idle listener is registered only here, so camera moves before the first user
            // marker trigger no refresh.
            mHuaweiMap.setOnCameraIdleListener(mPresenter);
        }
    }

    @Override
    public void updateIconPoint(Marker marker, NequiPointDetail nequiPointDetail) {
        // Restores the previous selection's small icon only when a different marker is chosen;
        // tapping the selected marker again keeps it selected.
        if (null != mPresenter.getLastMarkerSelected() && mPresenter.getLastMarkerSelected() != marker) {
            unselectMarker();
        }
        // A null marker records no new selection; any different previous selection has already
        // been cleared above.
        if (null != marker) {
            marker.setIcon(getDrawableForNquiPointSelected(nequiPointDetail.getLocationType(), nequiPointDetail.isNequiPoint()));
            mPresenter.setLastMarkerSelected(marker, nequiPointDetail);
        }
    }

    @Override
    public void unselectMarker() {
        // Both halves of the selection pair must be present to restore the small icon, and the
        // pair is cleared either way.
        NequiPointDetail last = mPresenter.getLastPointDetailSelected();
        if (null != last && null != mPresenter.getLastMarkerSelected()) {
            mPresenter.getLastMarkerSelected().setIcon(getDrawableId(last.getLocationType(), last.isNequiPoint()));
        }
        mPresenter.clearLastMarkerSelected();
    }

    @Override
    public void clearMap() {
        if (mHuaweiMap != null) {
            mHuaweiMap.clear();
        }
    }

    @Override
    public void showDetailPoint(NequiPointDetail nequiPointDetail) {
        // A point of a different type from the current one first clears the map and the selection.
        if (mPresenter.getLocationType() != nequiPointDetail.getLocationType()) {
            mPresenter.restoreMap();
        }
        mFLNequiPointDetail.setVisibility(View.VISIBLE);
        // commitNowAllowingStateLoss swaps the card synchronously and still succeeds after the
        // state is saved, so a detail shown from an async callback does not throw.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_nequi_point_detail, NequiPointDetailFragment.newInstance(nequiPointDetail), NequiPointDetailFragment.class.getName())
                .commitNowAllowingStateLoss();
    }

    @Override
    public void hideDetailPoint() {
        mFLNequiPointDetail.setVisibility(View.GONE);
        // Found by the same tag that showDetailPoint uses; nothing is removed when the card was
        // never shown.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NequiPointDetailFragment.class.getName());
        if (null != fragment)
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void setLoadView(boolean isLoading) {
        // Only stopping has an effect here, by hiding the detail card; true changes nothing.
        if (!isLoading) {
            hideDetailPoint();
        }
    }

    @Override
    public void changeMenuItemSelection(RadioGroup radioGroup, int id) {
        updateButtonStatus(radioGroup, id);
        requestLocationPermission();
    }

    @Override
    public void updateButtonStatus(RadioGroup radioGroup, int checkedRadioButtonId) {
        // The cash-out button gives type 2 and any other id gives 1 (for example rb_recharge gives
        // 1); the radio group is not read, so it may be null.
        mPresenter.setLocationType(checkedRadioButtonId == R.id.rb_cashout ? 2 : 1);
    }

    @Override
    public void setOptionSelectedItem(int optionId) {
        // Null is allowed here because updateButtonStatus uses only the id.
        updateButtonStatus(null, optionId);
    }

    // This layout has no list section, list sheet or relocate icon: nothing to show or hide.
    @Override
    public void showListSection() {
    }

    @Override
    public void hideListSection() {
    }

    @Override
    public void hidePointList() {
    }

    @Override
    public void showNequiPointList(List<NequiPointDetail> nequiPointDetailList) {
    }

    @Override
    public void showRelocationIcon() {
    }

    @Override
    public void hideRelocationIcon() {
    }

    @Override
    public boolean isPointTouched() {
        return mIsPointTouched;
    }

    @Override
    public void setPointTouched(boolean pointTouched) {
        mIsPointTouched = pointTouched;
    }

    @Override
    public WLClient getConnectionClient() {
        return client;
    }

    @Override
    public void showToast(String message) {
        ToastHelper.getInstance().showDangerToast(getApplicationContext(), message);
    }

    @Override
    public int getDrawableForNquiPointSelected(int locationType, boolean isNequiPoint) {
        // Large selected icons: a point whose isNequiPoint() is true takes ic_big_marker_nequi
        // whatever its type; otherwise POINT_TYPE_CASHOUT takes the naranja icon and any other
        // type the orquidea one.
        if (isNequiPoint) {
            return R.drawable.ic_big_marker_nequi;
        }
        return locationType == MapConstants.POINT_TYPE_CASHOUT ? R.drawable.ic_big_marker_naranja : R.drawable.ic_big_marker_orquidea;
    }

    /**
     * Unselected counterpart of getDrawableForNquiPointSelected, with the same rules but small
     * icons; unselectMarker uses it to revert a selection.
     */
    private int getDrawableId(int locationType, boolean isNequiPoint) {
        if (isNequiPoint) {
            return R.drawable.ic_marker_nequi;
        }
        return locationType == MapConstants.POINT_TYPE_CASHOUT ? R.drawable.ic_marker_naranja : R.drawable.ic_marker_orquidea;
    }
}
