/*
 * Fills the detail view from its arguments Bundle whenever the view resumes. bind and unBind set
 * and clear the single view reference. onViewResume reads the NequiPointDetail stored by
 * NequiPointDetailFragment.newInstance and pushes address, neighborhood, name and schedule flag to
 * the view.
 */
package com.seldafen.plugins.maps.presentation.detail;

import android.os.Bundle;

import com.seldafen.plugins.maps.MapConstants;
import com.seldafen.plugins.maps.entities.NequiPointDetail;

public class NequiPointDetailFragmentPresenter implements NequiPointDetailContract.Presenter {

    /**
     * Bundle key shared with NequiPointDetailFragment.newInstance. It is package-private so both
     * classes use the same string.
     */
    static final String NEQUI_POINT_DETAIL_ARGUMENT = "nequi_point_detail";

    private NequiPointDetailContract.View mView;
    private NequiPointDetail mNequiPointDetail;

    @Override
    public void bind(NequiPointDetailContract.View view) {
        mView = view;
    }

    @Override
    public void unBind() {
        mView = null;
    }

    @Override
    public void onViewResume() {
        // Does nothing while unbound, for example after the fragment's onDestroy.
        if (mView != null) {
            Bundle bundle = mView.getArguments();
            mNequiPointDetail = bundle.getParcelable(NEQUI_POINT_DETAIL_ARGUMENT);

            // A Bundle without the parcelable leaves the view's fields as they are.
            if (mNequiPointDetail != null) {
                mView.setDetailAddress(mNequiPointDetail.getAddress());
                mView.setDetailNeighborhood(mNequiPointDetail.getNeighborhood());
                mView.setDetailName(mNequiPointDetail.getName());
                mView.setDetailScheduleFlag(mNequiPointDetail.getScheduleFlag());
            }
        }
    }

    private String getLocationTypeLabel(int locationType){
        switch (locationType) {
            case MapConstants.POINT_TYPE_RECHARGE:
                return "Puntos de recarga";
            case MapConstants.POINT_TYPE_CASHOUT:
                return "Puntos de retiro";
            default:
                return "Puntos de pago";
        }
    }
}
