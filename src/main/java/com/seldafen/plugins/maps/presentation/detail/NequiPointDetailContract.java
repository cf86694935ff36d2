/*
 * Pairs the detail screen's view and presenter. The presenter reads the view's arguments Bundle
 * and pushes each point field through the view's setters.
 */
package com.seldafen.plugins.maps.presentation.detail;

import android.os.Bundle;

import com.seldafen.plugins.maps.presentation.IBasePresenter;
import com.seldafen.plugins.maps.presentation.IBaseView;

public interface NequiPointDetailContract {

    interface View extends IBaseView {

        Bundle getArguments();

        void setDetailAddress(String detailAddress);

        void setDetailName(String detailName);

        void setDetailNeighborhood(String detailNeighborhood);

        void setDetailPointDistance(String detailPointDistance);

        void setDetailScheduleFlag(String routeEndAddress);
    }

    interface Presenter extends IBasePresenter<NequiPointDetailContract.View> {

        /**
         * Called on every resume of the view to refill its fields from the arguments.
         */
        void onViewResume();
    }
}
