/*
 * Couples the point search screen with its presenter. The view passes editor actions, end-of-list
 * scrolls and item clicks to the presenter. The presenter sends results, loading indicators and
 * the empty-results title back to the view. The view also supplies the WLClient and the launching
 * Intent whose extras go into every request.
 */
package com.seldafen.plugins.maps.presentation.filter;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.seldafen.plugins.maps.entities.APIFilterNequiPointRequest;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.presentation.IBasePresenter;
import com.seldafen.plugins.maps.presentation.IBaseView;
import com.seldafen.plugins.maps.presentation.list.NequiPointAdapterCallbacks;
import com.worklight.wlclient.api.WLClient;

import java.util.List;

interface FilterContract {


    interface Presenter extends IBasePresenter<View>,
            NequiPointAdapterCallbacks,
            IFilterScrollListener {

        void filterPointsByText(APIFilterNequiPointRequest nequiPointRequest);

        /**
         * Lets the view reset paging, for example to 1 when the list is cleared, so the next
         * search starts from the first page.
         */
        void setPageIndex(int page);

    }

    interface View extends IBaseView {
        /**
         * Replaces the list contents, while addResults appends a later page to them.
         */
        void showNequiPointDetails(List<NequiPointDetail> pointDetailList);

        void loadingView(boolean b);

        void showTitleForEmptyResults(boolean b);

        void finishActivity(Intent intent);

        void addResults(List<NequiPointDetail> nequiPointDetailList);

        void showLoadingOnBottom(boolean b);

        void clearList();

        void clearFilter();

        WLClient getClient();

        /**
         * The presenter reads the phone number and adapter configuration from this Intent's extras
         * for every request.
         */
        @Nullable
        Intent getIntent();
    }

}
