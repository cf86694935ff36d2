/*
 * Defines the view and presenter roles for the point list sheet. The presenter is also the
 * adapter's click callback, so row taps go straight to it, and it pulls its data from the view's
 * arguments on resume.
 */
package com.seldafen.plugins.maps.presentation.list;

import android.os.Bundle;

import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.presentation.IBasePresenter;
import com.seldafen.plugins.maps.presentation.IBaseView;

import java.util.List;

public interface NequiPointListContract {

    interface View extends IBaseView{

        Bundle getArguments();

        void updateList(List<NequiPointDetail> items);

        void hideList();

        void selectPoint(NequiPointDetail nequiPointDetail);

        void setTitle(String title);
    }

    interface Presenter extends IBasePresenter<View>, NequiPointAdapterCallbacks {

        void onViewResume();

    }



}
