/*
 * Declares the presenter and view roles shared by the Google and Huawei point-map screens, without
 * tying either to a map library. The view binds the presenter, which reads its launch settings
 * through the view's intent in finishBindView. getUserLocation then loads points for the current
 * location type, and the presenter drives the view to clear the map, show the list and show or
 * hide the detail card. The last selected marker and point are kept in the presenter; the view
 * only renders them.
 */
package com.seldafen.plugins.maps.presentation.nequipoint;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.presentation.IBasePresenter;
import com.seldafen.plugins.maps.presentation.IBaseView;
import com.worklight.wlclient.api.WLClient;

import java.util.List;

public interface BaseMapContract {

    /**
     * Generic over the view type so each map flavor binds its own view; the presenter also listens
     * to the point-type radio group.
     */
    interface Presenter<mapView extends BaseMapContract.View>
            extends IBasePresenter<mapView>,
            RadioGroup.OnCheckedChangeListener {

        void setNearNequiPointList();

        boolean isOnline(Context context);

        void restoreMap();

        void addMarker(NequiPointDetail nequiPointDetail);

        void updatePointSelected(NequiPointDetail nequiPointDetail);

        void onFilterEnd(NequiPointDetail nequiPointDetail);

        int getOptionId(int locationType);

        void setLocationType(int locationType);

        String getOrigin();

        String getPhoneNumber();

        int getLocationType();

        NequiPointDetail getLastPointDetailSelected();

        String getAdapterService();

        boolean getWithdrawalButtonsFlag();

        void finishBindView();

        /**
         * The flag lets the nearest point be picked, selected and opened in the detail card; the
         * Huawei screen passes true only for its first location fix.
         */
        void getUserLocation(Context context,
                             boolean hasToShowNearestPointIcon,
                             Location location);

        void clearLastMarkerSelected();
    }

    interface View extends IBaseView {

        void unselectMarker();

        @Nullable
        Intent getIntent();

        void showListSection();

        void hidePointList();

        void changeMenuItemSelection(RadioGroup radioGroup, int id);

        void clearMap();

        void showDetailPoint(NequiPointDetail nequiPointDetail);

        void hideDetailPoint();

        /**
         * Set on marker taps and list picks so that the next camera-idle event does not refetch
         * points around the moved center.
         */
        boolean isPointTouched();

        void setPointTouched(boolean pointTouched);

        void showRelocationIcon();

        void hideRelocationIcon();

        void hideListSection();

        int getDrawableForNquiPointSelected(
                int locationType,
                boolean isNequistop
        );

        void updateButtonStatus(RadioGroup radioGroup, int checkedRadioButtonId);

        void showNequiPointList(List<NequiPointDetail> nequiPointDetailList);

        void setOptionSelectedItem(int optionId);

        void setLoadView(boolean isLoading);

        void requestLocationPermission();

        WLClient getConnectionClient();

    }
}
