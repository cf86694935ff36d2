/*
 * Loads points around a location through GetNequiPointsUseCase and draws them through the Google
 * view. It keeps the shared state: the marker-to-point map, the selected marker and point, the
 * current location type and the last screen center. The calls run in order: bind, then
 * finishBindView to read the launch extras, then getUserLocation. getUserLocation clears the map,
 * records the user location and fetches points, which deliverPoints draws, optionally selecting
 * the nearest one. Later camera moves of at least MIN_DISTANCE_RELOCATE meters refetch around the
 * new center, and unBind drops the view and disposes pending requests.
 */
package com.seldafen.plugins.maps.presentation.nequipoint.google;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioGroup;

import androidx.core.util.Pair;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.common.collect.Collections2;
import com.seldafen.MobileApp.R;
import com.seldafen.plugins.maps.MapConstants;
import com.seldafen.plugins.maps.entities.APINequiPointRequest;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.entities.NequiPointResponse;
import com.seldafen.plugins.maps.useCases.GetNequiPointsUseCase;
import com.seldafen.plugins.mfpconnection.ConnectionException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.googleclient.GoogleApiClientUseCase;
import usecase.UseCase;

public class NequiPointMapActivityPresenter implements GoogleContract.Presenter {
    /**
     * Kilometers; distance() multiplies by 1000 to return meters.
     */
    private static final double EARTH_RADIUS = 6371;
    /**
     * Meters the camera center must move from lastScreenCenter before onCameraIdle refetches.
     */
    private static final int MIN_DISTANCE_RELOCATE = 200;
    /**
     * Default type until finishBindView reads the launch extra; getOptionId maps
     * CASH_OUT_LOCATION_TYPE to rb_cashout.
     */
    private static final int US_LOCATION_TYPE = 1;
    private static final int CASH_OUT_LOCATION_TYPE = 2;
    // 1 Is the default device data use for maps.
    private static final int RADIUS_MAP_MULTIPLY = 1;
    /**
     * Marker to point for everything drawn by deliverPoints or reported through onMarkerAdded;
     * onMarkerClick resolves taps through it and restoreMap empties it.
     */
    private HashMap<Marker, NequiPointDetail> mMarkersOnMap = new HashMap<>();
    /**
     * Selected marker and its point; null when nothing is selected.
     */
    private Pair<Marker, NequiPointDetail> mLastPointSelected;
    private GoogleContract.View mView;
    /**
     * Holds every request subscription so unBind can dispose them together.
     */
    private CompositeDisposable mDisposableBag = new CompositeDisposable();
    private UseCase<Context, GoogleApiClient> mGetGoogleApiClientUseCase = new GoogleApiClientUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
    private UseCase<APINequiPointRequest, NequiPointResponse> mGetNequiPointsUseCase = new GetNequiPointsUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
    private List<NequiPointDetail> mNequiPointDetailList;
    private String mPhoneNumber;
    private int mLocationType = US_LOCATION_TYPE;
    private int mRadiusMap = RADIUS_MAP_MULTIPLY;
    private String mAdapterService = "";
    private String mOrigin = "";
    private boolean mShowWithdrawButtons = false;
    private boolean useNewApiFlag = false;
    private String getPointsUrl = "";
    private String headers = "";
    /**
     * Set in getUserLocation; getClosestPoint measures from it, so nearest-point selection needs a
     * fix first.
     */
    private LatLng mLastKnowUserLocation;
    /**
     * Never reassigned here; the getUserLocation parameter of the same name is what turns
     * nearest-point selection on or off per call.
     */
    private boolean hasToShowNearestPointIcon = true;
    /**
     * Center used for the last fetch; it stays null until the first location, which keeps
     * onCameraIdle from refetching before then.
     */
    private LatLng lastScreenCenter;

    private void getNequiPoints(LatLng location, boolean displayClosestPoint) {
        if (mView != null) {
            // Built from the current type and the launch extras, so finishBindView or
            // setLocationType must run first for their values to apply.
            APINequiPointRequest apiRequest = new APINequiPointRequest(mLocationType,
                    mRadiusMap,
                    location.latitude,
                    location.longitude,
                    mPhoneNumber,
                    mView.getConnectionClient(),
                    new JSONObject(),
                    mAdapterService,
                    mOrigin,
                    mShowWithdrawButtons,
                    useNewApiFlag,
                    headers,
                    getPointsUrl
            );

            mDisposableBag.add(mGetNequiPointsUseCase.execute(apiRequest,
                    nequiPointResponse -> {
                        // A response is used only when it is non-empty and its first point has the
                        // current type, so results for a type the user has since left are dropped;
                        // an empty response leaves the map as it is.
                        if (!nequiPointResponse.getNequiPointList().isEmpty()
                                && nequiPointResponse
                                .getNequiPointList()
                                .get(0)
                                .getLocationType() == getLocationType()) {
                            mNequiPointDetailList = nequiPointResponse.getNequiPointList();
                            // deliverPoints gets a copy because it removes the nearest point from
                            // its list, which keeps mNequiPointDetailList whole for the list view.
                            deliverPoints(new ArrayList<>(mNequiPointDetailList),
                                    displayClosestPoint);
                            mView.showListSection();

                        }
                    }, e -> {
                        // Only connection errors reach the user; other failures change nothing on
                        // screen.
                        if (e instanceof ConnectionException) {
                            mView.hideListSection();
                            mView.showToast(((ConnectionException) e).getUserMessage());
                        }
                    }));
        }
    }

    private void deliverPoints(
            List<NequiPointDetail> nequiPointDetailList,
            boolean displayClosest
    ) {
        Map<Marker, NequiPointDetail> iconPairMap;
        if (mView != null) {

            // For display closest point on list view.
            if (hasToShowNearestPointIcon && displayClosest) {

                // Null when no point has the current type; the identity filter then finds nothing
                // and only the pass below draws points.
                final NequiPointDetail closestPoint = getClosestPoint(nequiPointDetailList);
                List<NequiPointDetail> filteredList = new ArrayList<>(
                        Collections2.filter(nequiPointDetailList,
                                detail -> detail == closestPoint));
                if (!filteredList.isEmpty()) {
                    // Removed so the pass below does not draw a second marker for the same point.
                    nequiPointDetailList.remove(filteredList.get(0));
                    iconPairMap = mView.showPoints(filteredList, true);
                    mMarkersOnMap.putAll(iconPairMap);
                    for (Map.Entry<Marker, NequiPointDetail> entryMarker :
                            iconPairMap.entrySet()) {
                        // The nearest point becomes the selection and opens its detail card.
                        setLastMarkerSelected(entryMarker.getKey(), entryMarker.getValue());
                        mView.showDetailPoint(entryMarker.getValue());
                    }
                }

            }

            // For display points on maps not closest points.
            List<NequiPointDetail> nequiPointDetailListM = new ArrayList<>(Collections2.filter(nequiPointDetailList,
                    detail -> detail.getLocationType() == mLocationType));
            // Only points of the current type are drawn, with the flag false for ordinary markers.
            Map<Marker, NequiPointDetail> markerNequiPointDetailMap = mView.showPoints(nequiPointDetailListM, false);
            mMarkersOnMap.putAll(markerNequiPointDetailMap);
        }
    }

    /*
     * Returns the point of the current location type nearest to the last known user location.
     */
    private NequiPointDetail getClosestPoint(List<NequiPointDetail> points) {
        NequiPointDetail closest = null;
        double best = Double.MAX_VALUE;
        for (NequiPointDetail point : points) {
            if (point.getLocationType() != mLocationType) {
                continue;
            }
            // mLastKnowUserLocation must already be set; only getUserLocation can pass a true
            // displayClosest, and it sets the location first.
            double d = distance(mLastKnowUserLocation, new LatLng(point.getLat(), point.getLng()));
            // The strict comparison keeps the earliest point on ties.
            if (d < best) {
                best = d;
                closest = point;
            }
        }
        return closest;
    }

    /*
     * Calculates the distance in meters between the two points passed by parameter
     * (haversine formula). It does not take into account altitude or the exact shape of the earth.
     */
    private double distance(LatLng pointOne, LatLng pointTwo) {
        double lat1 = pointOne.latitude;
        double lon1 = pointOne.longitude;
        double lat2 = pointTwo.latitude;
        double lon2 = pointTwo.longitude;

        double latDiff = Math.toRadians(lat2 - lat1);
        double lonDiff = Math.toRadians(lon2 - lon1);
        double a = Math.sin(latDiff / 2.0) * Math.sin(latDiff / 2.0)
                + Math.sin(lonDiff / 2.0) * Math.sin(lonDiff / 2.0) *
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        // Example: two points 0.001 degrees of latitude apart on one meridian give latDiff of
        // about 1.745e-5 rad and c of the same value, so 6371 x 1.745e-5 x 1000 is about 111 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return (EARTH_RADIUS * c) * 1000;
    }

    /*
     * Method to get the marker of a NequiPointDetail object
     * existing within the markers setted on Maps.
     */
    private Marker getMarker(NequiPointDetail nequiPointDetail) {
        // Linear scan comparing ids with ==; it returns the first match, or null when the point
        // has no marker.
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
            Marker markerToUpdate;
            LatLng point = new LatLng(nequiPointDetail.getLat(), nequiPointDetail.getLng());
            // For an existing marker, move the camera there and let updateIconPoint swap the icons
            // and record the selection.
            if (getMarker(nequiPointDetail) != null) {
                mView.moveCameraToPoint(point);
                markerToUpdate = getMarker(nequiPointDetail);
                mView.updateIconPoint(markerToUpdate, nequiPointDetail);
            } else {
                // For an unknown point, a marker is drawn directly with the selected icon; the
                // deselect below must come before setLastMarkerSelected, since unselectMarker
                // clears the selection pair.
                Marker marker = mView.createMarker(point,
                        mView.getDrawableForNquiPointSelected(nequiPointDetail.getLocationType(),
                                nequiPointDetail.isNequiPoint()));
                //Deselect to point selected before.
                mView.unselectMarker();
                //Remember the new marker as the selected one.
                setLastMarkerSelected(marker, nequiPointDetail);
                mView.moveCameraToPoint(point);
            }
        }
    }

    @Override
    public void finishBindView() {
        if (mView != null) {
            // Needs a launch intent with extras; these values are read once here and reused in
            // every request.
            mPhoneNumber = mView.getIntent().getExtras().getString(MapConstants.USER_PHONE_NUMBER);
            // POINTS_TO_LOAD must hold integer text or Integer.parseInt throws; for example "2"
            // loads cash-out points and checks rb_cashout below.
            mLocationType = Integer.parseInt(mView.getIntent().getExtras().getString(MapConstants.POINTS_TO_LOAD));
            // Falls back to DEFAULT_RADIUS_MAP when the extra is absent, but the value must still
            // parse as an integer.
            mRadiusMap = Integer.parseInt(mView.getIntent().getExtras().getString(MapConstants.RADIUS_MAP, MapConstants.DEFAULT_RADIUS_MAP));
            mAdapterService = mView.getIntent().getExtras().getString(MapConstants.MAP_ADAPTER_CONFIG);
            mOrigin = mView.getIntent().getExtras().getString(MapConstants.ORIGIN);
            mShowWithdrawButtons = mView.getIntent().getExtras().getBoolean(MapConstants.SHOW_WITHDRAWAL_BUTTONS);
            useNewApiFlag = mView.getIntent().getExtras().getBoolean(MapConstants.USE_NEW_API, false);
            getPointsUrl = mView.getIntent().getExtras().getString(MapConstants.URL, "");
            headers = mView.getIntent().getExtras().getString(MapConstants.HEADERS, "");
            // Syncs the view's type selector with the type just read.
            mView.setOptionSelectedItem(getOptionId(mLocationType));
        }
    }

    @Override
    public Marker getLastMarkerSelected() {
        return mLastPointSelected != null && mLastPointSelected.first != null ? mLastPointSelected.first : null;
    }

    @Override
    public NequiPointDetail getLastPointDetailSelected() {
        return mLastPointSelected != null && mLastPointSelected.second != null ? mLastPointSelected.second : null;
    }

    @Override
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is null, which counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    @Override
    public void onCameraIdle() {
        if (mView != null) {
            /*
             * After user move the map, points are updated with the center of the
             * current screen ( if and only if user is not touching one of the points)
             */
            if (mView.getCameraPosition() != null && lastScreenCenter != null && !mView.isPointTouched()
                    && distance(lastScreenCenter, mView.getCameraPosition()) >= MIN_DISTANCE_RELOCATE) {
                // The new center becomes the reference before restoreMap clears markers and
                // selection, and false means no nearest point is auto-selected. Example: a pan of
                // about 0.002 degrees of latitude (about 222 m) refetches, while 0.001 degrees
                // (about 111 m) does not.
                lastScreenCenter = mView.getCameraPosition();
                restoreMap();
                getNequiPoints(lastScreenCenter, false);
            }
            // Reset on every idle event, so a touch suppresses only the one refetch that follows
            // it.
            mView.setPointTouched(false);
        }
    }

    @Override
    public void onFilterEnd(NequiPointDetail nequiPointDetail) {
        // Replaces the list with just the filtered point, which setNearNequiPointList then shows.
        mNequiPointDetailList = new ArrayList<>();
        mNequiPointDetailList.add(nequiPointDetail);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mView != null) {
            mView.setPointTouched(true);
            // Markers absent from mMarkersOnMap only set the touched flag.
            NequiPointDetail nequiPointDetail = mMarkersOnMap.get(marker);

            if (nequiPointDetail != null) {
                mView.updateIconPoint(marker, nequiPointDetail);
                mView.showDetailPoint(nequiPointDetail);
                mView.showListSection();
            }

        }
        // Returning false keeps the map's default marker-click handling, such as centering on the
        // marker.
        return false;
    }

    @Override
    public void restoreMap() {
        if (mView != null) {
            mView.hideDetailPoint();
            mView.clearMap();
            mView.showRelocationIcon();
        }
        clearLastMarkerSelected();
        // Cleared in place; the copy that deliverPoints received is not affected.
        if (mNequiPointDetailList != null) {
            mNequiPointDetailList.clear();
        }
        if (mMarkersOnMap != null && mMarkersOnMap.size() > 0) {
            mMarkersOnMap.clear();
        }
    }

    @Override
    public void setNearNequiPointList() {
        if (mView != null) {
            mView.showNequiPointList(mNequiPointDetailList);
        }
    }

    @Override
    public void unBind() {
        mView = null;
        // clear() disposes pending requests but leaves the bag usable for a later bind.
        mDisposableBag.clear();
    }

    @Override
    public void updatePointSelected(NequiPointDetail nequiPointDetail) {
        if (mView != null) {
            mView.setPointTouched(true);
            mView.moveCameraToPoint(new LatLng(nequiPointDetail.getLat(), nequiPointDetail.getLng()));
            // getMarker returns null for a point with no marker, and the view receives that null.
            mView.updateIconPoint(getMarker(nequiPointDetail), nequiPointDetail);
            mView.showDetailPoint(nequiPointDetail);
            mView.showListSection();
        }
    }

    @Override
    public void bind(GoogleContract.View view) {
        mView = view;
    }

    @Override
    public void clearLastMarkerSelected() {
        mLastPointSelected = null;
    }

    @Override
    public void deleteItemHashMap(Marker marker) {
        mMarkersOnMap.remove(marker);
    }

    @Override
    public String getAdapterService() {
        return mAdapterService;
    }

    @Override
    public Pair<Marker, NequiPointDetail> getLastPointSelected() {
        return mLastPointSelected;
    }

    @Override
    public int getLocationType() {
        return mLocationType;
    }

    @Override
    public int getOptionId(int locationType) {
        // Type 2 gives rb_cashout; 1 and any other value give rb_recharge.
        if (locationType == CASH_OUT_LOCATION_TYPE) {
            return R.id.rb_cashout;
        } else {
            return R.id.rb_recharge;
        }
    }

    @Override
    public String getOrigin() {
        return mOrigin;
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void getUserLocation(
            Context context,
            boolean hasToShowNearestPointIcon,
            Location location
    ) {
        // Points are fetched only after the Google API client use case succeeds; on failure the
        // view stops loading.
        mDisposableBag.add(mGetGoogleApiClientUseCase.execute(context,
                googleApiClient -> {
                    if (mView != null) {
                        // Markers and selection are cleared first, so the new batch starts on an
                        // empty map.
                        restoreMap();
                        mLastKnowUserLocation = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        // The fix becomes the reference center for the MIN_DISTANCE_RELOCATE check
                        // in onCameraIdle.
                        lastScreenCenter = mLastKnowUserLocation;
                        // The parameter, not the field of the same name, is passed on;
                        // deliverPoints needs both to be true to pick the nearest point.
                        getNequiPoints(mLastKnowUserLocation, hasToShowNearestPointIcon);
                        mView.showUserLocationMarker(mLastKnowUserLocation);
                    }
                },
                error -> {
                    if (mView != null) {
                        mView.setLoadView(false);
                    }
                }
        ));
    }

    @Override
    public boolean getWithdrawalButtonsFlag() {
        return mShowWithdrawButtons;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // There is no null check, so this relies on a bound view.
        mView.changeMenuItemSelection(radioGroup, i);
    }

    @Override
    public void onMarkerAdded(Marker marker, NequiPointDetail nequiPointDetail) {
        // Lets onMarkerClick resolve markers drawn outside deliverPoints.
        mMarkersOnMap.put(marker, nequiPointDetail);
    }

    @Override
    public void setLastMarkerSelected(Marker marker, NequiPointDetail nequiPointDetail) {
        mLastPointSelected = new Pair<>(marker, nequiPointDetail);
    }

    @Override
    public void setLocationType(int mLocationType) {
        // The parameter shadows the field, hence the explicit this.
        this.mLocationType = mLocationType;
    }

}
