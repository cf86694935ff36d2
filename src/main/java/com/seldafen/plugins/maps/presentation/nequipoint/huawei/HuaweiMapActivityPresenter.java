/*
 * Presenter for a Huawei map that loads points around a location and draws them through the bound
 * view. The intended order is bind, then finishBindView to copy the configuration from the view's
 * intent extras, then getUserLocation, which resets the map and starts the first request.
 * Responses are filtered by the current location type and drawn through the view, and every
 * returned marker is recorded in mMarkersOnMap so that clicks can be mapped back to their points.
 * After a camera move of at least MapConstants.MAP_IDLE_DISTANCE from the last load center, the
 * map is cleared and reloaded. The selection is held as one marker/detail pair, and unBind drops
 * the view and disposes any pending requests.
 */
package com.seldafen.plugins.maps.presentation.nequipoint.huawei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioGroup;

import androidx.core.util.Pair;

import com.google.common.collect.Collections2;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.seldafen.MobileApp.R;
import com.seldafen.plugins.maps.MapConstants;
import com.seldafen.plugins.maps.entities.APINequiPointRequest;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.entities.NequiPointResponse;
import com.seldafen.plugins.maps.presentation.nequipoint.BaseMapContract;
import com.seldafen.plugins.maps.useCases.GetNequiPointsUseCase;
import com.seldafen.plugins.mfpconnection.ConnectionException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import usecase.UseCase;

public class HuaweiMapActivityPresenter implements HuaweiContract.Presenter {

    private UseCase<APINequiPointRequest, NequiPointResponse> mGetNequiPointsUseCase;
    private CompositeDisposable mDisposableBag;
    private HuaweiContract.View mView;
    private List<NequiPointDetail> mNequiPointDetailList;
    /**
     * Marker-to-point table. deliverPoints and onMarkerAdded fill it, restoreMap empties it, and
     * onMarkerClick and getMarker read it.
     */
    private HashMap<Marker, NequiPointDetail> mMarkersOnMap = new HashMap<>();
    private String mPhoneNumber;
    private LatLng mLastKnowUserLocation;
    /**
     * Camera center of the last load. It stays null until getUserLocation sets it, so onCameraIdle
     * never reloads before the first location fix.
     */
    private LatLng lastScreenCenter;
    /**
     * Nothing in this class sets it to false, so the nearest point is highlighted on every
     * first-time load.
     */
    private boolean hasToShowNearestPointIcon = true;
    /**
     * Both values are placeholders until finishBindView overwrites them from the intent extras.
     */
    private int mLocationType = 1;
    private int mRadiusMap = 1;
    private String mAdapterService = "";
    private String mOrigin = "";
    private boolean mShowWithdrawButtons = false;
    /**
     * Null means nothing is selected; the getters also check each half of the pair for null.
     */
    private Pair<Marker, NequiPointDetail> mLastPointSelected;
    private boolean useNewApiFlag = false;
    private String getPointsUrl = "";
    private String headers = "";

    public HuaweiMapActivityPresenter() {
        super();
        // The use case gets the io scheduler and the Android main-thread scheduler.
        mGetNequiPointsUseCase = new GetNequiPointsUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        mDisposableBag = new CompositeDisposable();
    }

    @Override
    public void bind(HuaweiContract.View view){
        mView = view;
    }

    @Override
    public void onCameraIdle() {
        if (mView != null) {
            if (mView.getCameraPosition() != null)
                if (!mView.isPointTouched() && lastScreenCenter != null && distance(lastScreenCenter, mView.getCameraPosition()) >= MapConstants.MAP_IDLE_DISTANCE) {
                    // The center is updated before the reload, so the next idle event measures its
                    // distance from this new center.
                    lastScreenCenter = mView.getCameraPosition();
                    restoreMap();
                    getNequiPoints(lastScreenCenter, false);
                }
            // The touched flag is reset on every idle, so a point selection suppresses only the
            // one idle event that follows it.
            mView.setPointTouched(false);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void getUserLocation(Context context, boolean isFirstTime, Location location) {
        if (mView != null) {
            restoreMap();
            mLastKnowUserLocation = new LatLng(location.getLatitude(), location.getLongitude());
            lastScreenCenter = mLastKnowUserLocation;
            getNequiPoints(mLastKnowUserLocation, isFirstTime);
            mView.showUserLocationMarker(mLastKnowUserLocation);
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false leaves the map's default handling of the button in place.
        return false;
    }

    /**
     * Haversine distance on a sphere of radius 6371 km, returned in meters. Example: (0,0) to
     * (0.01,0) gives dlat = 1.7453e-4 rad, a ≈ 7.615e-9, c ≈ 1.7453e-4, so d ≈ 1.112 km, or about
     * 1112 m.
     */
    private double distance(LatLng latLng1, LatLng latLng2) {
        double latitude1 = latLng1.latitude;
        double longitude1 = latLng1.longitude;

        double latitude2 = latLng2.latitude;
        double longitude2 = latLng2.longitude;

        int radio = 6371; // km
        double dlat = Math.toRadians(latitude2 - latitude1);
        double dlon = Math.toRadians(longitude2 - longitude1);
        double a =
            Math.sin(dlat / 2) * Math.sin(dlat / 2) + Math.sin(dlon / 2) * Math.sin(dlon / 2) * Math.cos(Math.toRadians(latitude1)) * Math.cos(
                Math.toRadians(latitude2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = radio * c;

        return d * 1000; // meters
    }

    @Override
    public void updatePointSelected(NequiPointDetail nequiPointDetail) {
        if (mView != null) {
            mView.setPointTouched(true);
            mView.moveCameraToPoint(new LatLng(nequiPointDetail.getLat(), nequiPointDetail.getLng()));
            mView.updateIconPoint(getMarker(nequiPointDetail), nequiPointDetail);
            mView.showDetailPoint(nequiPointDetail);
            mView.showListSection();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mView != null) {
            mView.setPointTouched(true);
            NequiPointDetail nequiPointDetail = mMarkersOnMap.get(marker);
            if (nequiPointDetail != null) {
                mView.updateIconPoint(marker, nequiPointDetail);
                mView.showDetailPoint(nequiPointDetail);
                mView.showListSection();
            }
        }
        return false;
    }

    @Override
    public void deleteItemHashMap(Marker marker) {
        mMarkersOnMap.remove(marker);
    }

    @Override
    public void restoreMap() {
        if (mView != null) {
            mView.hideDetailPoint();
            mView.clearMap();
            mView.showRelocationIcon();
        }
        clearLastMarkerSelected();

        if (mNequiPointDetailList != null) {
            mNequiPointDetailList.clear();
        }
        if (mMarkersOnMap != null && !(mMarkersOnMap.size() <= 0)) {
            mMarkersOnMap.clear();
        }
    }

    @Override
    public void finishBindView() {
        if (mView != null) {
            mPhoneNumber = mView.getIntent().getExtras().getString(MapConstants.USER_PHONE_NUMBER);

            mLocationType = Integer.parseInt(mView.getIntent().getExtras().getString(MapConstants.POINTS_TO_LOAD));
            mRadiusMap = Integer.parseInt(mView.getIntent().getExtras().getString(MapConstants.RADIUS_MAP, MapConstants.DEFAULT_RADIUS_MAP));
            mAdapterService = mView.getIntent().getExtras().getString(MapConstants.MAP_ADAPTER_CONFIG);
            mOrigin = mView.getIntent().getExtras().getString(MapConstants.ORIGIN);
            mShowWithdrawButtons = mView.getIntent().getExtras().getBoolean(MapConstants.SHOW_WITHDRAWAL_BUTTONS);

            useNewApiFlag = mView.getIntent().getExtras().getBoolean(MapConstants.USE_NEW_API, false);
            getPointsUrl = mView.getIntent().getExtras().getString(MapConstants.URL, "");
            headers = mView.getIntent().getExtras().getString(MapConstants.HEADERS, "");

            // Syncs the radio option with the location type just read.
            mView.setOptionSelectedItem(getOptionId(mLocationType));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        mView.changeMenuItemSelection(radioGroup, i);
    }

    @Override
    public int getLocationType() {
        return mLocationType;
    }

    @Override
    public void setLocationType(int locationType) {
        mLocationType = locationType;
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public boolean getWithdrawalButtonsFlag() {
        return mShowWithdrawButtons;
    }

    @Override
    public String getAdapterService() {
        return mAdapterService;
    }

    @Override
    public String getOrigin() {
        return mOrigin;
    }

    @Override
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onFilterEnd(NequiPointDetail nequiPointDetail) {
        mNequiPointDetailList = new ArrayList<>();
        mNequiPointDetailList.add(nequiPointDetail);
    }

    /**
     * On a first-time load, the nearest point of the current type is drawn alone in nearest-point
     * style, recorded as selected, and its detail is shown. It is then removed from the list so it
     * is not drawn again with the rest. The same list object is mNequiPointDetailList, so the
     * removal also affects that list.
     */
    private void deliverPoints(List<NequiPointDetail> nequiPointList, boolean isFirstTime) {
        if (mView != null) {
            if (hasToShowNearestPointIcon && isFirstTime) {
                NequiPointDetail nearest = getNearestPoint(nequiPointList);
                List<NequiPointDetail> list = new ArrayList<>(
                    Collections2.filter(nequiPointList, input -> input == nearest));
                if (!list.isEmpty()) {
                    nequiPointList.remove(list.get(0));
                    Map<Marker, NequiPointDetail> markers = mView.showPoints(list, true);
                    mMarkersOnMap.putAll(markers);
                    // Runs once for each marker returned; with a single point, that marker becomes
                    // the selection.
                    Iterator it = markers.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Marker, NequiPointDetail> pair = (Map.Entry) it.next();
                        setLastMarkerSelected(pair.getKey(), pair.getValue());
                        mView.showDetailPoint(pair.getValue());
                    }
                }
            }

            // Only points of the current location type are drawn normally.
            List<NequiPointDetail> list = new ArrayList<>(
                Collections2.filter(nequiPointList, input -> input.getLocationType() == mLocationType));

            mMarkersOnMap.putAll(mView.showPoints(list, false));
        }
    }

    /**
     * Linear scan that skips points of other types; the strict less-than keeps the first of equal
     * distances. It returns null when no point matches and needs mLastKnowUserLocation already
     * set. Example: with the user at (0,0) and points at (0.01,0) and (0.02,0), about 1112 m beats
     * 2224 m.
     */
    private NequiPointDetail getNearestPoint(List<NequiPointDetail> points) {
        NequiPointDetail nearest = null;
        double best = Double.MAX_VALUE;
        for (NequiPointDetail point : points) {
            if (point.getLocationType() != mLocationType) {
                continue;
            }
            double d = distance(mLastKnowUserLocation, new LatLng(point.getLat(), point.getLng()));
            if (d < best) {
                best = d;
                nearest = point;
            }
        }
        return nearest;
    }

    /**
     * The parameter shadows the field of the same name; the request is centered on the parameter,
     * which is the camera center on reloads.
     */
    private void getNequiPoints(LatLng mLastKnowUserLocation, boolean isFirstTime) {
        if (mView != null) {
            APINequiPointRequest request =
                new APINequiPointRequest(mLocationType, mRadiusMap, mLastKnowUserLocation.latitude, mLastKnowUserLocation.longitude, mPhoneNumber,
                    mView.getConnectionClient(), new JSONObject(), mAdapterService, mOrigin, mShowWithdrawButtons, useNewApiFlag, headers, getPointsUrl);
            // The subscription is added to the bag so that unBind can dispose it.
            mDisposableBag.add(
                mGetNequiPointsUseCase.execute(request, nequiPointResponse -> {
                    // An empty response, or one whose first point has a different type (for
                    // example after setLocationType changed during the request), draws nothing.
                    if (!nequiPointResponse.getNequiPointList().isEmpty() && nequiPointResponse.getNequiPointList().get(0).getLocationType() == getLocationType()) {
                        mNequiPointDetailList = nequiPointResponse.getNequiPointList();
                        deliverPoints(mNequiPointDetailList, isFirstTime);
                        mView.showListSection();
                    }
                }, throwable -> {
                    // Only ConnectionException is reported to the user; any other error is
                    // ignored.
                    if (throwable instanceof ConnectionException) {
                        mView.hideListSection();
                        mView.showToast(((ConnectionException) throwable).getUserMessage());
                    }
                }));
        }
    }

    @Override
    public void setNearNequiPointList() {
        if (mView != null) {
            mView.showNequiPointList(mNequiPointDetailList);
        }
    }

    /**
     * Returns the first marker whose point has the same id, or null if there is none.
     */
    private Marker getMarker(NequiPointDetail nequiPointDetail) {
        for (Map.Entry<Marker, NequiPointDetail> entry : mMarkersOnMap.entrySet()) {
            if (entry.getValue().getId() == nequiPointDetail.getId()) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void addMarker(NequiPointDetail nequiPointDetail) {
        if (mView != null) {
            LatLng location = new LatLng(nequiPointDetail.getLat(), nequiPointDetail.getLng());
            if (getMarker(nequiPointDetail) != null) {
                mView.moveCameraToPoint(location);
                mView.updateIconPoint(getMarker(nequiPointDetail), nequiPointDetail);
            } else {
                Marker marker = mView.createMarker(location,
                    mView.getDrawableForNquiPointSelected(nequiPointDetail.getLocationType(), nequiPointDetail.isNequiPoint()));
                mView.unselectMarker();
                setLastMarkerSelected(marker, nequiPointDetail);
                mView.moveCameraToPoint(location);
            }
        }
    }

    @Override
    public void onMarkerAdded(Marker marker, NequiPointDetail nequiPointDetail) {
        mMarkersOnMap.put(marker, nequiPointDetail);
    }

    @Override
    public void unBind() {
        mView = null;
        mDisposableBag.clear();
    }

    @Override
    public int getOptionId(int locationType) {
        switch (locationType) {
            case MapConstants.POINT_TYPE_CASHOUT: {
                return R.id.rb_cashout;
            }
            default:
                return R.id.rb_recharge;
        }
    }

    @Override
    public Marker getLastMarkerSelected() {
        if (mLastPointSelected != null && mLastPointSelected.first != null) {
            return mLastPointSelected.first;
        }
        return null;
    }

    @Override
    public void setLastMarkerSelected(Marker marker, NequiPointDetail nequiPointDetail) {
        mLastPointSelected = new Pair<>(marker, nequiPointDetail);
    }

    @Override
    public void clearLastMarkerSelected() {
        mLastPointSelected = null;
    }

    @Override
    public Pair<Marker, NequiPointDetail> getLastPointSelected() {
        return mLastPointSelected;
    }

    @Override
    public NequiPointDetail getLastPointDetailSelected() {
        if (mLastPointSelected != null && mLastPointSelected.second != null) {
            return mLastPointSelected.second;
        }
        return null;
    }
}
