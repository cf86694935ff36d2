/*
 * Shows a list of point details in a bottom sheet and passes the user's choices to its host. A
 * presenter is created in the constructor, bound in onAttach and unbound in onDestroy; on each
 * resume it reads the fragment arguments and pushes the title and list back through setTitle and
 * updateList. Row taps reach the presenter via the adapter, which closes the sheet and then
 * forwards the chosen point to the host.
 */
package com.seldafen.plugins.maps.presentation.list;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.seldafen.MobileApp.R;
import com.seldafen.plugins.maps.entities.NequiPointDetail;

import java.util.List;

import analysis.NotNull;

import app.toast.ToastHelper;

public class NequiPointListFragment extends BottomSheetDialogFragment implements NequiPointListContract.View {

    private RecyclerView viewPointList;
    private ImageView optionClose;
    private TextView viewTitle;

    private NequiPointListContract.Presenter mPresenter;
    private NequiPointListCallbacks mNequiPointListCallbacks;
    private NequiPointAdapterCallbacks mNequiPointAdapterCallbacks;

    public NequiPointListFragment() {
        this.mPresenter = new NequiPointListFragmentPresenter();
    }


    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    /*
    * Fragment Overrides
    * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nequi_point_list, container, false);
        this.viewPointList = view.findViewById(R.id.rv_point_list);
        viewTitle = view.findViewById(R.id.title);
        this.optionClose = view.findViewById(R.id.iv_close);
        this.initComponents(view);
        return view;
    }

    /**
     * @param view               el inflado de la vista
     * @param savedInstanceState estado anterior del fragmento
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mPresenter.bind(this);
        // The host context must implement both callback interfaces; otherwise these casts throw
        // ClassCastException when the fragment attaches.
        this.mNequiPointListCallbacks = ((NequiPointListCallbacks) context);
        this.mNequiPointAdapterCallbacks = ((NequiPointAdapterCallbacks) context);
    }
    private void initComponents(View view) {
        this.optionClose.setOnClickListener(v -> hideList());
        this.setupViewPointList(view);
    }

    private void setupViewPointList(View v) {
        this.viewPointList.setLayoutManager(new LinearLayoutManager(v.getContext()));
        this.viewPointList.setHasFixedSize(false);
        // The adapter starts empty and reports taps to the presenter, not to the host directly, so
        // the presenter can hide the list first.
        NequiPointListRecyclerViewAdapter adapterNequiPoint = new NequiPointListRecyclerViewAdapter(mPresenter);
        this.viewPointList.setAdapter(adapterNequiPoint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != this.mPresenter) this.mPresenter.unBind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the arguments, so the rows are rebuilt from them rather than
        // from adapter state.
        if (null != this.mPresenter) this.mPresenter.onViewResume();
    }


    /*
     * View Callbacks
     * */

    @Override
    public void selectPoint(NequiPointDetail nequiPointDetail) {
        // Called by the presenter after hideList, so the host receives onListClosed before
        // onNequiPointClick.
        this.mNequiPointAdapterCallbacks.onNequiPointClick(nequiPointDetail);
    }

    @Override
    public void setTitle(String title) {
        viewTitle.setText(title);
    }

    @Override
    public void hideList() {
        // dismiss does not invoke onCancel, so the host is notified here; a back press or outside
        // tap reaches onListClosed through onCancel instead.
        this.dismiss();
        this.mNequiPointListCallbacks.onListClosed();
    }

    @Override
    public void updateList(List<NequiPointDetail> items) {
        NequiPointListRecyclerViewAdapter adapter = (NequiPointListRecyclerViewAdapter) viewPointList.getAdapter();

        if (adapter != null) {
            // Clearing before adding replaces the contents, so repeated resumes do not duplicate
            // rows; if no adapter is set the update is dropped.
            adapter.clear();
            adapter.add(items);
        }
    }


    @Override
    public void onCancel(@NonNull @NotNull DialogInterface dialog) {
        super.onCancel(dialog);
        this.mNequiPointListCallbacks.onListClosed();
    }

    @Override
    public void showToast(String message) {
        ToastHelper.getInstance().showDangerToast(getContext(), message);
    }

}
