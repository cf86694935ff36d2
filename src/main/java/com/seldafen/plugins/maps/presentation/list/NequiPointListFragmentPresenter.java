/*
 * Holds the view between bind and unBind, loads the list and title from the view's arguments on
 * resume, and turns a row tap into hiding the list and then selecting the point.
 */
package com.seldafen.plugins.maps.presentation.list;

import com.seldafen.plugins.maps.entities.NequiPointDetail;

import java.util.ArrayList;

public class NequiPointListFragmentPresenter implements NequiPointListContract.Presenter {

    public static final String NEQUI_POINT_LIST_FRAGMENT = "nequi_point_list_fragment";
    public static final String TITLE_NEQUI_POINT_LIST_ARGUMENT = "title_nequi_point_list";

    public static final String NEQUI_POINT_LIST_ARGUMENT = "nequi_point_list";

    private NequiPointListContract.View view;

    private ArrayList<NequiPointDetail> nequiPointList;

    @Override
    public void bind(NequiPointListContract.View view) {
        this.view = view;
    }

    @Override
    public void unBind() {
        this.view = null;
    }

    @Override
    public void onNequiPointClick(NequiPointDetail nequiPointDetail) {
        // Hiding comes first, so the sheet is dismissed and the close reported before the host
        // receives the selected point.
        this.view.hideList();
        this.view.selectPoint(nequiPointDetail);
    }

    @Override
    public void onViewResume() {
        if (null != this.view) {
            this.nequiPointList = this.view.getArguments().getParcelableArrayList(NEQUI_POINT_LIST_ARGUMENT);
            String title = this.view.getArguments().getString(TITLE_NEQUI_POINT_LIST_ARGUMENT);
            // A missing list leaves the current rows untouched, while the title is set even when
            // absent.
            if (null != nequiPointList) this.view.updateList(this.nequiPointList);
            this.view.setTitle(title);
        }
    }
}
