/*
 * Shows a Google map of points, lets the user switch between recharge and cashout points with a
 * radio group, and hands loading and selection logic to a presenter that calls back into this
 * activity through GoogleContract.View. Startup runs from onCreate through the location permission
 * request, then the location settings check, then a one-shot location update. That update's result
 * goes to the presenter and turns the map views on. A failure anywhere in that chain shows the
 * unavailable-map view, whose reload button starts the chain again. Markers exist only after
 * onMapReady has stored the map. The presenter keeps the marker-to-point bookkeeping and the last
 * selected marker, and this class swaps that marker between small and big icons by removing it and
 * adding a new one. The filter screen and the location settings dialog both return through
 * onActivityResult, each under its own request code.
 */
package com.seldafen.plugins.maps.presentation.nequipoint.google;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.seldafen.MobileApp.R;
import com.seldafen.plugins.commons.location.LocationSettingsChecker;
import com.seldafen.plugins.commons.location.LocationSettingsListener;
import com.seldafen.plugins.commons.location.LocationUpdater;
import com.seldafen.plugins.maps.MapConstants;
import com.seldafen.plugins.maps.MapsPlugin;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.presentation.detail.NequiPointDetailCallbacks;
import com.seldafen.plugins.maps.presentation.detail.NequiPointDetailFragment;
import com.seldafen.plugins.maps.presentation.filter.FilterNequiPointActivity;
import com.seldafen.plugins.maps.presentation.list.NequiPointAdapterCallbacks;
import com.seldafen.plugins.maps.presentation.list.NequiPointListCallbacks;
import com.seldafen.plugins.maps.presentation.list.NequiPointListFragment;
import com.seldafen.plugins.mfpconnection.ConnectionLogListener;
import com.worklight.wlclient.api.WLClient;
import app.toast.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pantalla del mapa de puntos Nequi usando Google Maps
 *
 */
public class NequiPointMapActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleContract.View, NequiPointDetailCallbacks, NequiPointListCallbacks, NequiPointAdapterCallbacks {

    /**
     * Created in the constructor, bound in onCreate and unbound in onDestroy. Besides its contract
     * role, it is also the radio group's checked-change listener, the map's marker click listener
     * and the camera idle listener.
     */
    private GoogleContract.Presenter mPresenter;
    private View mMapView;
    /**
     * Created in onCreate and returned by getConnectionClient, so it is null if asked for before
     * onCreate has run.
     */
    private WLClient client;


    private ImageView mIVSearch;
    private ProgressBar mSpinner;
    private CardView mRelocateIcon;
    /**
     * Stays null until onMapReady stores it. Until then createMarker returns null,
     * getCameraPosition returns null, and clearMap, moveCameraToPoint and showPoints do nothing.
     */
    private GoogleMap mGooglemap;
    private SupportMapFragment mSupportMapFragment;
    /**
     * Holds the sheet most recently opened by showNequiPointList; hidePointList dismisses this
     * instance.
     */
    private NequiPointListFragment mBottomSheetFragment;

    private Toolbar mTbToolbarSearch;
    private FrameLayout mFLNequiPointDetail;
    private LinearLayout mLLUnavailableMap;
    private ImageView mReloadView;
    private LinearLayout mtvMapUnavalilable;
    private RadioGroup radioGroupOptions;
    private RelativeLayout showListContainer;
    private Button buttonShowListSection;
    /**
     * The radio button that currently carries the checked style. It is null until
     * updateButtonStatus first runs, so the first call has no previous button to restyle as
     * unchecked.
     */
    private RadioButton radioButtonOption;
    /**
     * Passed to the presenter with each location result, then set false in getLocation, so only
     * the first result after launch carries true.
     */
    private boolean isFirstTime = true;
    /**
     * Set true when a filtered point is applied and whenever the user marker is shown; the
     * presenter reads it through isPointTouched and changes it through setPointTouched.
     */
    private boolean mIsPointTouched = true;
    /**
     * Set true when a filtered point is applied. onCreate skips the automatic permission request
     * while it is true and resets it right after checking it.
     */
    private boolean isFromFilterActivity = false;


    public NequiPointMapActivity() {
        // The presenter is built at construction so that it already exists when onCreate binds it
        // and when initComponents registers it as a listener.
        mPresenter = new NequiPointMapActivityPresenter();
    }

    /**
     * Aplicar estilo cuando el radiobutton es seleccionado
     */
    private void applyStyleChecked() {
        // Styles whatever radioButtonOption points to, so updateButtonStatus assigns that field
        // before calling this.
        Drawable unwrappedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.map_button_checked, null);
        radioButtonOption.setBackground(unwrappedDrawable);
        radioButtonOption.setTextColor(getResources().getColor(com.qualevik.trustsdk.R.color.white));
    }

    /**
     * Aplicar estilo cuando el radiobutton no es seleccionado
     */
    private void applyStyleUnchecked() {
        Drawable unwrappedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.map_button_unchecked, null);
        radioButtonOption.setBackground(unwrappedDrawable);
        radioButtonOption.setTextColor(getResources().getColor(R.color.gray_80));
    }

    /**
     * Cancelar Withdrawal
     */
    private void cancelWithdrawal() {
        // The plugin is told about the cancel before the activity closes.
        MapsPlugin.finishByCancelButton();
        finish();
    }

    /**
     * Cambiar el icono del punto en el mapa
     *
     * @param marker   de tipo {@link Marker}
     * @param drawable de tipo {@link Integer}
     */
    private void changeMarkerIcon(NequiPointDetail pointDetail, Marker marker, int drawable, boolean select, boolean unselect) {
        // The position comes from the existing marker when there is one and from the point's
        // coordinates otherwise; that position is only used when a marker exists.
        LatLng latLng = (null != marker) ? new LatLng(marker.getPosition().latitude, marker.getPosition().longitude) : new LatLng(pointDetail.getLat(), pointDetail.getLng());
        // The icon is changed by swapping markers. A new marker with the new drawable is added and
        // registered with the presenter first, then the old marker is passed to deleteItemHashMap
        // and removed from the map. With a null marker nothing is swapped.
        if (null != mPresenter && null != mGooglemap && null != marker) {
            Marker m = createMarker(latLng, drawable);
            mPresenter.onMarkerAdded(m, pointDetail);
            // Only with select does the new marker become the presenter's last selected marker,
            // paired with this point.
            if (select) {
                mPresenter.setLastMarkerSelected(m, pointDetail);
            }
            mPresenter.deleteItemHashMap(marker);
            marker.remove();
        }
        // With unselect, the presenter's selection is cleared even when no marker was swapped, for
        // example when the marker was null.
        if (unselect && null != mPresenter) {
            mPresenter.clearLastMarkerSelected();
        }
    }

    /**
     * Obtener drawable
     *
     * @param id {@link int}
     * @return {@link Bitmap}
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, int id) {
        // The marker API takes a bitmap, so the drawable is rendered into an ARGB_8888 bitmap at
        // its intrinsic width and height.
        Drawable drawable = ContextCompat.getDrawable(context, id);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas so the drawable fills the bitmap it is drawn into.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Obtener titulo del listado de puntos cercanos
     *
     * @return {@link String}
     */
    private String getListTitle() {
        // The title follows the checked button. When no button is checked the id is -1, and that
        // or any other id falls back to the recharge title.
        switch (radioGroupOptions.getCheckedRadioButtonId()) {
            case R.id.rb_recharge:
                return getResources().getString(R.string.list_title_recharge);
            case R.id.rb_cashout:
                return getResources().getString(R.string.list_title_cashout);
            default:
                return getResources().getString(R.string.list_title_recharge);
        }
    }

    /**
     * Inicializar componentes
     */
    private void initComponents() {
        // Tints the indeterminate spinner with the orquidea color.
        mSpinner.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orquidea), PorterDuff.Mode.SRC_IN);
        // Relocating reruns the whole permission, settings and location chain, which ends with a
        // fresh location sent to the presenter.
        mRelocateIcon.setOnClickListener(view -> {
            if (null != mPresenter)
                requestLocationPermission();
        });

        buttonShowListSection.setOnClickListener(view -> showBottomSheetDialog());

        // The reload icon and message are hidden and the spinner shown before retrying; if the
        // retry fails, setLoadView(false) shows the icon and message again.
        mReloadView.setOnClickListener(view -> {
            mReloadView.setVisibility(View.GONE);
            mtvMapUnavalilable.setVisibility(View.GONE);
            mSpinner.setVisibility(View.VISIBLE);
            requestLocationPermission();
        });

        // Checked changes go straight to the presenter, not to a listener in this class.
        radioGroupOptions.setOnCheckedChangeListener(mPresenter);

    }

    /**
     * Instanciar vistas en la clase asignando memoria para los elementos de la interfaz
     */
    private void instantiateViews() {
        // Uses the same id as the map fragment looked up in setSupportMapFragment; showViews
        // toggles this view's visibility.
        mMapView = findViewById(R.id.map);
        mTbToolbarSearch = findViewById(R.id.tb_toolbarsearch);
        mSpinner = findViewById(R.id.spinner);
        mLLUnavailableMap = findViewById(R.id.ll_unavailable_map);
        mFLNequiPointDetail = findViewById(R.id.fl_nequi_point_detail);
        mRelocateIcon = findViewById(R.id.iv_relocate);
        mReloadView = findViewById(R.id.iv_reload_view);
        mtvMapUnavalilable = findViewById(R.id.tv_map_unavalilable);
        mIVSearch = findViewById(R.id.iv_search);
        radioGroupOptions = findViewById(R.id.rg_options);
        showListContainer = findViewById(R.id.show_list_button);
        buttonShowListSection = findViewById(R.id.view_list_button);
        // Listeners are attached here, so this has to run after every findViewById above, or the
        // listeners would be set on null fields.
        initComponents();
    }

    /**
     * Poblar toolbar definiendo las acciones de la interfaz
     */
    private void populateToolbar() {
        // The navigation icon closes the screen; the search icon opens the filter screen, passing
        // the phone number and adapter config taken from the presenter.
        setSupportActionBar(mTbToolbarSearch);
        mTbToolbarSearch.setNavigationOnClickListener(v -> finish());
        mIVSearch.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), FilterNequiPointActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(MapConstants.USER_PHONE_NUMBER, mPresenter.getPhoneNumber());
            bundle.putString(MapConstants.MAP_ADAPTER_CONFIG, mPresenter.getAdapterService());
            intent.putExtras(bundle);
            // The filter result is handled in onActivityResult under FILTER_ACTIVITY_RESULT_CODE.
            startActivityForResult(intent, MapConstants.FILTER_ACTIVITY_RESULT_CODE);
        });
    }

    /**
     * Establecer spinner visible o invisible
     *
     * @param visible {@link boolean}
     */
    private void setLoadingView(boolean visible) {
        if (visible) {
            mSpinner.setVisibility(View.VISIBLE);
        } else {
            mSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Obtener el fragmento del mapa y solicitar el mapa de forma asíncrona
     */
    private void setSupportMapFragment() {
        // getMapAsync makes onMapReady run later with the map. If the fragment is not found, the
        // map field stays null and every map-dependent call is skipped.
        mSupportMapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mSupportMapFragment != null) {
            mSupportMapFragment.getMapAsync(this);
        }
    }

    /**
     * Mostrar fragmento para mostrar el listado de puntos cercanos
     */
    private void showBottomSheetDialog() {
        // This does not open the sheet itself. It hides the list button and the point detail and
        // asks the presenter for the near-point list.
        showListContainer.setVisibility(View.GONE);
        hideDetailPoint();
        mPresenter.setNearNequiPointList();

    }

    /**
     * Finalizar con la opción de retiro
     */
    private void showCashoutOtp() {
        // The plugin is told that the cashout button ended the flow, and then the screen closes.
        MapsPlugin.finishByCashoutButton();
        finish();
    }

    /**
     * Mostrar opciones de recarga
     */
    private void showRechargeOptions() {
        // The plugin is told that the recharge button ended the flow, and then the screen closes.
        MapsPlugin.finishByRechargeButton();
        finish();
    }

    /**
     * Informar al usuario que se para nosotros tener acceso a sus datos es necesario otorgar permisos
     */
    private void showRequestPermissionsRationaleDialog() {
        // The dialog cannot be cancelled, so its single button is the only way out, and that
        // button leads straight to the system permission request.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.PermissionDialog))
                .setTitle("Necesitamos acceder a tu ubicaci\u00f3n")
                .setMessage("Necesitamos acceder a tu ubicaci\u00f3n")
                .setCancelable(false)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showRequestPermissionDialog();
                    }
                })
                .create()
                .show();
    }

    /**
     * With true, the map, the radio group and the relocate icon are shown; with false, they are
     * hidden along with the list button. The search icon is set GONE in both branches. The null
     * checks let this run even when a view was not found.
     */
    private void showViews(boolean visible) {
        if (visible) {
            if (null != mMapView)
                mMapView.setVisibility(View.VISIBLE);
            if (null != radioGroupOptions)
                radioGroupOptions.setVisibility(View.VISIBLE);
            if (null != mRelocateIcon)
                mRelocateIcon.setVisibility(View.VISIBLE);
            if (null != mIVSearch)
                mIVSearch.setVisibility(View.GONE);
        } else {
            if (null != mMapView)
                mMapView.setVisibility(View.GONE);
            if (null != radioGroupOptions)
                radioGroupOptions.setVisibility(View.GONE);
            if (null != mRelocateIcon)
                mRelocateIcon.setVisibility(View.GONE);
            if (null != mIVSearch)
                mIVSearch.setVisibility(View.GONE);
            if (null != showListContainer)
                showListContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void changeMenuItemSelection(RadioGroup group, int id) {
        // Restyles the chosen option and records its location type, then reruns the permission
        // chain so points are loaded again from the user's location.
        updateButtonStatus(group, id);
        requestLocationPermission();
    }

    @Override
    public void clearMap() {
        if (mGooglemap != null) {
            mGooglemap.clear();
        }
    }

    @Override
    public Marker createMarker(LatLng latLng, int drawable) {
        // Returns null while the map is not ready. Otherwise it adds a marker at latLng whose icon
        // is the given drawable rendered to a bitmap.
        return null != mGooglemap ? mGooglemap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(
                        getBitmapFromVectorDrawable(this, drawable)))) : null;
    }

    @Override
    public LatLng getCameraPosition() {
        // Returns the point the camera is centred on, or null before the map is ready.
        return null != mGooglemap ? mGooglemap.getCameraPosition().target : null;
    }

    @Override
    public void hideDetailPoint() {
        // commitNowAllowingStateLoss removes the detail fragment at once and also works after the
        // state has been saved, for example when this runs from onActivityResult.
        mFLNequiPointDetail.setVisibility(View.GONE);
        mRelocateIcon.setVisibility(View.VISIBLE);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NequiPointDetailFragment.class.getName());
        if (null != fragment)
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void moveCameraToPoint(LatLng latLng) {
        if (null != mGooglemap) {
            // Jumps without animation to the point at zoom level 15, the same zoom
            // showUserLocationMarker uses.
            mGooglemap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // For a returned point, the order is: set the flags, restore the map, show the detail,
            // tell the presenter the filter ended, and then add that point's marker.
            // showDetailPoint may restore the map a second time if the point's type differs from
            // the current one.
            case MapConstants.FILTER_ACTIVITY_RESULT_CODE:
                if (null != data) {
                    // This request is the filter screen started from the search icon; a result
                    // without data, or without a point, leaves the map unchanged.
                    NequiPointDetail selectedPoint = (NequiPointDetail) data.getExtras().get(MapConstants.NEQUI_POINT_FILTERED_LABEL);
                    if (null != mPresenter && null != selectedPoint) {
                        isFromFilterActivity = true;
                        mIsPointTouched = true;
                        mPresenter.restoreMap();
                        showDetailPoint(selectedPoint);
                        mPresenter.onFilterEnd(selectedPoint);
                        mPresenter.addMarker(selectedPoint);
                    }

                }

                break;

            // This request is the location settings resolution dialog. Accepting runs the whole
            // permission and settings check again; cancelling shows the unavailable map view.
            case MapConstants.REQUEST_CONFIG_LOCATION_CODE:
                if (resultCode == RESULT_OK) {
                    requestLocationPermission();
                } else if (resultCode == RESULT_CANCELED) {
                    // Declining the settings dialog ends the attempt with the unavailable-map view
                    // and its reload button.
                    setLoadView(false);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots of this screen and hides its content in the recent-apps
        // preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_nequi_point_map);
        // The presenter is bound before the views are looked up. finishBindView runs only after
        // the views, the toolbar and the map fragment are set up.
        mPresenter.bind(this);
        instantiateViews();
        populateToolbar();
        setLoadingView(false);
        setSupportMapFragment();
        mPresenter.finishBindView();
        // When a filtered point was just applied, the automatic permission request is skipped; the
        // flag is then reset, so any later check starts from false.
        if (!isFromFilterActivity)
            requestLocationPermission();
        isFromFilterActivity = false;
        // The WLClient is created after the permission chain has started; its connect callbacks go
        // to a ConnectionLogListener.
        client = WLClient.createInstance(getApplicationContext());
        client.connect(new ConnectionLogListener());



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending location updates are stopped so the callback in getLocation no longer runs for a
        // destroyed activity, and then the presenter is unbound.
        LocationUpdater.instance.stopUpdates();
        mPresenter.unBind();
    }

    @Override
    public void onListClosed() {
        // If a marker is still selected, its detail is shown again; otherwise the relocate icon
        // comes back. In both cases the list button is shown again.
        if (null != mPresenter && null != mPresenter.getLastMarkerSelected()) {
            showDetailPoint(mPresenter.getLastPointDetailSelected());
            showListSection();
        } else {
            showRelocationIcon();
            showListSection();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGooglemap = googleMap;
        // The compass and the map toolbar are turned off, info windows use
        // CustomInfoWindowAdapter, and marker taps go to the presenter.
        mGooglemap.getUiSettings().setCompassEnabled(false);
        mGooglemap.getUiSettings().setMapToolbarEnabled(false);
        mGooglemap.setInfoWindowAdapter(new CustomInfoWindowAdapter(LayoutInflater.from(this)));
        mGooglemap.setOnMarkerClickListener(mPresenter);
    }

    public void onPermissionDenied(String permission) {
        // A denial shows the unavailable-map view and hides the spinner, whatever permission name
        // is passed in.
        setLoadView(false);
        setLoadingView(false);
    }

    public void onPermissionGranted() {
        // If the presenter reports the device offline, the settings check is skipped and the
        // unavailable-map view is shown.
        if (null != mPresenter && mPresenter.isOnline(this)) {
            LocationSettingsChecker.instance.checkSettings(this, new LocationSettingsListener() {
                @Override
                public void onLocationSettingsFailure(boolean isLocationEnabled, Exception e) {
                    try {
                        // The failure is resolved by showing the system dialog; its result comes
                        // back in onActivityResult under REQUEST_CONFIG_LOCATION_CODE.
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(NequiPointMapActivity.this, MapConstants.REQUEST_CONFIG_LOCATION_CODE);
                    } catch (IntentSender.SendIntentException sendException) {
                        setLoadView(false);
                    }
                }

                @Override
                public void onLocationSettingsSCanceledResponse() {
                    // Cancelling at the settings stage ends the attempt the same way a denied
                    // permission does.
                    setLoadView(false);
                }

                @Override
                public void onLocationSettingsSuccessResponse() {
                    // Location is requested only after the settings check has passed.
                    getLocation();
                }
            });
        } else {
            setLoadView(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MapConstants.REQUEST_PERMISSION_CODE:
                // If request is cancelled, the result arrays are empty.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    onPermissionGranted();
                } else {
                    // permission denied
                    if (permissions.length > 0) {
                        onPermissionDenied(permissions[0]);
                    } else {
                        onPermissionDenied(null);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestLocationPermission() {
        // Not granted with a rationale due shows the rationale dialog before the request; not
        // granted without one requests directly; already granted goes on to the settings check.
        // The request's answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showRequestPermissionsRationaleDialog();
            } else {
                showRequestPermissionDialog();
            }
        } else {
            onPermissionGranted();
        }
    }

    /**
     * Establecer vista de error en caso de no existan puntos cercanos, o permitir visualizar los puntos cercanos
     * en el mapa
     *
     * @param flag
     */
    @Override
    public void setLoadView(boolean flag) {
        // The spinner is hidden in both branches before the map or the unavailable view is shown.
        setLoadingView(false);
        if (flag) {
            mLLUnavailableMap.setVisibility(View.GONE);
            showViews(true);
        } else {
            // The failure branch closes any open detail, shows the reload icon and the message,
            // and hides the list button and the map views.
            hideDetailPoint();
            mReloadView.setVisibility(View.VISIBLE);
            mtvMapUnavalilable.setVisibility(View.VISIBLE);
            mLLUnavailableMap.setVisibility(View.VISIBLE);
            showListContainer.setVisibility(View.GONE);
            showViews(false);
        }
    }

    /**
     * Mostrar detalle del listado de puntos cercanos
     *
     * @param nequiPointFiltred {@link NequiPointDetail}
     */
    @Override
    public void showDetailPoint(NequiPointDetail nequiPointFiltred) {
        // If the point's location type differs from the presenter's current type, the map is
        // restored first. For example, a cashout point can come back from the filter while
        // recharge is selected.
        if (mPresenter.getLocationType() != nequiPointFiltred.getLocationType()) {
            mPresenter.restoreMap();
        }

        mFLNequiPointDetail.setVisibility(View.VISIBLE);

        // The fragment is tagged with its class name so hideDetailPoint can find and remove it;
        // replace keeps at most one detail fragment in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_nequi_point_detail, NequiPointDetailFragment.newInstance(nequiPointFiltred), NequiPointDetailFragment.class.getName())
                .commitNowAllowingStateLoss();
    }

    /**
     * Performs the same three steps as showBottomSheetDialog, with the presenter called first.
     */
    public void  showList() {
        mPresenter.setNearNequiPointList();
        showListContainer.setVisibility(View.GONE);
        hideDetailPoint();
    }

    @Override
    public void showNequiPointList(List<NequiPointDetail> nequiPoints) {
        // The list is copied into an ArrayList because putParcelableArrayList needs one. The list
        // and its title go to the fragment under fixed keys.
        ArrayList<NequiPointDetail> a = new ArrayList<>(nequiPoints);
        NequiPointListFragment listFragment = new NequiPointListFragment();
        mBottomSheetFragment = listFragment;
        Bundle args = new Bundle();
        args.putParcelableArrayList("nequi_point_list", a);
        args.putString("title_nequi_point_list", getListTitle());
        listFragment.setArguments(args);
        // showNow commits the fragment synchronously, so the sheet is attached by the time
        // mBottomSheetFragment can be dismissed.
        listFragment.showNow(getSupportFragmentManager(), "nequi_point_list_fragment");
    }

    @Override
    public Map<Marker, NequiPointDetail> showPoints(List<NequiPointDetail> nequiPointList, boolean isFilteredPoint) {
        // Returns a new marker-to-point map for the caller. The map is empty when the map is not
        // ready; otherwise it holds one entry per point, using the small icon chosen by
        // getDrawableId.
        Map<Marker, NequiPointDetail> map = new HashMap<>();
        if (null != mGooglemap) {
            for (NequiPointDetail item : nequiPointList) {
                Marker mk = createMarker(new LatLng(item.getLat(), item.getLng()), getDrawableId(item.getLocationType(), item.isNequiPoint()));
                map.put(mk, item);
            }
        }
        return map;
    }


    /**
     * Mostrar el marcado del usuario en el mapa, definiendo el nivel de zoom y llevando la cámara a la
     * ubicación del usuario
     *
     * @param latLng {@link LatLng}
     */
    @Override
    public void showUserLocationMarker(LatLng latLng) {
        if (mGooglemap != null) {
            // The user marker is neither returned nor added to the presenter's map. The camera
            // idle listener is set only after the camera has moved to the user.
            mIsPointTouched = true;
            createMarker(latLng, R.drawable.ic_location_person);
            mGooglemap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
            mGooglemap.setOnCameraIdleListener(mPresenter);
        }
    }

    @Override
    public void unselectMarker() {
        // The info window adapter is removed, and the selected marker goes back to its small icon
        // with the selection cleared, because unselect is true.
        mGooglemap.setInfoWindowAdapter(null);
        if (null != mPresenter.getLastPointDetailSelected()) {
            changeMarkerIcon(mPresenter.getLastPointDetailSelected(), mPresenter.getLastMarkerSelected(), getDrawableId(mPresenter.getLastPointDetailSelected().getLocationType(), mPresenter.getLastPointDetailSelected().isNequiPoint()), false, true);
        }
    }

    /**
     * Actualizar estado del botón, definiendo el item seleccionado en el menú inferior
     *
     * @param group    {@link RadioGroup}
     * @param checkedR {@link int}
     */
    @Override
    public void updateButtonStatus(RadioGroup group, int checkedR) {
        // The previous button is restyled as unchecked before the field is pointed at the new one;
        // on the first call there is no previous button.
        if (radioButtonOption != null) {
            applyStyleUnchecked();
        }

        radioButtonOption = (RadioButton) group.findViewById(checkedR);
        applyStyleChecked();
        updateLocationType(checkedR);
    }

    @Override
    public void updateIconPoint(Marker mk, NequiPointDetail nequiPoint) {
        // With no previous selection, the tapped marker is enlarged and selected. Otherwise the
        // previous marker's position is compared with the tapped one, which is the marker's
        // position or the point's coordinates if the marker is null. If they are equal nothing
        // changes; if they differ, the old marker shrinks without clearing the selection and the
        // new one is enlarged and selected.
        if (mPresenter.getLastPointSelected() == null) {
            changeMarkerIcon(nequiPoint, mk, getDrawableForNquiPointSelected(nequiPoint.getLocationType(), nequiPoint.isNequiPoint()), true, false);
        } else {
            LatLng latLng = new LatLng(nequiPoint.getLat(), nequiPoint.getLng());
            LatLng latLngPoint = (mk != null) ? mk.getPosition() : latLng;
            if (!mPresenter.getLastMarkerSelected().getPosition().equals(latLngPoint)) {
                changeMarkerIcon(mPresenter.getLastPointDetailSelected(), mPresenter.getLastMarkerSelected(), getDrawableId(mPresenter.getLastPointDetailSelected().getLocationType(), mPresenter.getLastPointDetailSelected().isNequiPoint()), false, false);
                changeMarkerIcon(nequiPoint, mk, getDrawableForNquiPointSelected(nequiPoint.getLocationType(), nequiPoint.isNequiPoint()), true, false);
            }
        }
        // The info window adapter is cleared after every tap, whether or not an icon changed.
        mGooglemap.setInfoWindowAdapter(null);
    }

    /**
     * Actualizar el id del botón seleccionado en el menú inferior
     *
     * @param location {@link int}
     */
    public void updateLocationType(int location) {
        // rb_cashout sets location type 2; rb_recharge and any other id set type 1.
        switch (location) {
            case R.id.rb_cashout:
                mPresenter.setLocationType(2);
                break;
            case R.id.rb_recharge:
                mPresenter.setLocationType(1);
                mLLUnavailableMap.getVisibility();
                break;
            default:
                mPresenter.setLocationType(1);
                break;
        }
    }

    /**
     * With flag true, the small icon is used and the selection is cleared, because flag is passed
     * as unselect. With flag false, the big icon is used. zoomIn is passed as select, so flag
     * false with zoomIn true enlarges the marker again and keeps it selected.
     */
    public void updateIconPoint(boolean flag, boolean zoomIn) {
        if (null != mPresenter && null != mPresenter.getLastPointDetailSelected()) {
            int drawable = flag ?
                    getDrawableId(mPresenter.getLastPointDetailSelected().getLocationType(),
                            mPresenter.getLastPointDetailSelected().isNequiPoint()) :
                    getDrawableForNquiPointSelected(mPresenter.getLastPointDetailSelected().getLocationType(),
                            mPresenter.getLastPointDetailSelected().isNequiPoint());
            if (mPresenter.getLastPointSelected() != null) {
                changeMarkerIcon(mPresenter.getLastPointDetailSelected(), mPresenter.getLastMarkerSelected(), drawable, zoomIn, flag);
            }
        }
    }

    /**
     * A point whose isNequiPoint is true always gets ic_marker_nequi. Otherwise cashout points get
     * ic_marker_naranja, and recharge points and any other type get ic_marker_orquidea.
     */
    private int getDrawableId(int locationType, boolean isNequiPoint) {
        switch (locationType) {
            case MapConstants.POINT_TYPE_CASHOUT:
                return !isNequiPoint ? R.drawable.ic_marker_naranja : R.drawable.ic_marker_nequi;
            case MapConstants.POINT_TYPE_RECHARGE:
                return isNequiPoint ? R.drawable.ic_marker_nequi : R.drawable.ic_marker_orquidea;
            default:
                return isNequiPoint ? R.drawable.ic_marker_nequi : R.drawable.ic_marker_orquidea;
        }
    }

    private void getLocation() {
        // Works as a one-shot request: the first non-null result goes to the presenter, updates
        // stop, and the map views are shown. isFirstTime is read before it is cleared, so the
        // first result carries true.
        LocationUpdater.instance.requestUpdates(this, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                super.onLocationResult(result);
                if (null == result) {
                    return;
                }
                mPresenter.getUserLocation(NequiPointMapActivity.this, isFirstTime, result.getLastLocation());
                LocationUpdater.instance.stopUpdates();
                isFirstTime = false;
                setLoadingView(false);
                setLoadView(true);
            }
        });
    }

    private void showRequestPermissionDialog() {
        // The answer comes back in onRequestPermissionsResult under REQUEST_PERMISSION_CODE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MapConstants.REQUEST_PERMISSION_CODE);
    }

    @Override
    public WLClient getConnectionClient() {
        return client;
    }

    @Override
    public int getDrawableForNquiPointSelected(int locationType, boolean isNequiPoint) {
        // Follows the same rule as getDrawableId but returns the big marker variants used for the
        // selected point.
        switch (locationType) {
            case MapConstants.POINT_TYPE_CASHOUT:
                return !isNequiPoint ? R.drawable.ic_big_marker_naranja : R.drawable.ic_big_marker_nequi;
            case MapConstants.POINT_TYPE_RECHARGE:
                return isNequiPoint ? R.drawable.ic_big_marker_nequi : R.drawable.ic_big_marker_orquidea;
            default:
                return isNequiPoint ? R.drawable.ic_big_marker_nequi : R.drawable.ic_big_marker_orquidea;
        }
    }

    @Override
    public void hideListSection() {
        showListContainer.setVisibility(View.GONE);
    }

    @Override
    public void hidePointList() {
        // Dismisses the sheet most recently shown by showNequiPointList.
        mBottomSheetFragment.dismiss();
    }

    @Override
    public void hideRelocationIcon() {
        mRelocateIcon.setVisibility(View.GONE);
    }

    @Override
    public boolean isPointTouched() {
        return mIsPointTouched;
    }

    @Override
    public void onNequiPointClick(NequiPointDetail nequiPointFiltred) {
        // A tap on a list item goes to the presenter as the new selected point.
        mPresenter.updatePointSelected(nequiPointFiltred);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setOptionSelectedItem(int id) {
        // Restyles the button with this id inside the options group and records its location type.
        // It does not rerun the permission chain the way changeMenuItemSelection does.
        updateButtonStatus(radioGroupOptions, id);
    }

    @Override
    public void setPointTouched(boolean touched) {
        mIsPointTouched = touched;
    }

    @Override
    public void showListSection() {
        showListContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRelocationIcon() {
        mRelocateIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        // Shows the message as a danger toast using the application context.
        ToastHelper.getInstance().showDangerToast(getApplicationContext(), message);
    }

}
