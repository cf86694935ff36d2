package com.seldafen.plugins.maps.presentation.filter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldafen.plugins.maps.entities.APIFilterNequiPointRequest;
import com.seldafen.plugins.maps.entities.FilterNequiPointResponse;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.useCases.FilterNequiPointUseCase;
import com.seldafen.plugins.mfpconnection.ConnectionException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import usecase.UseCase;

/**
 * En este presentador se implementa el Presentador
 * para la el servicio de filtrado de Puntos Nequi
 */
public class FilterNequiPointActivityPresenter extends RecyclerView.OnScrollListener implements FilterContract.Presenter, TextView.OnEditorActionListener {


    /**
     * This starts as true so the first scroll can ask for page 2, and each response then
     * recalculates it.
     */
    private boolean mHasMoreResults = true;
    private FilterContract.View mView;
    private UseCase<APIFilterNequiPointRequest, FilterNequiPointResponse> mFilterNequiPoint = new FilterNequiPointUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
    private CompositeDisposable mDisposableBag = new CompositeDisposable();
    private APIFilterNequiPointRequest mFilterNequiPointRequest = null;


    @Override
    public void filterPointsByText(APIFilterNequiPointRequest filterNequiPointRequest) {
        if (this.mView != null) {
            this.mView.loadingView(true);
            // getIntent() is marked @Nullable and getExtras() can be null, and neither is checked
            // before the extras are read.
            filterNequiPointRequest.setPhoneNumber(this.mView.getIntent().getExtras().getString("phoneNumber"));
            filterNequiPointRequest.setAdapterService(this.mView.getIntent().getExtras().getString("adapter"));
            filterNequiPointRequest.setClient(this.mView.getClient());
            this.mDisposableBag.add(this.mFilterNequiPoint.execute(filterNequiPointRequest,
                    new Consumer<FilterNequiPointResponse>() {
                        @Override
                        public void accept(FilterNequiPointResponse filterNequiPointResponse) {
                            // Una página completa (20 puntos) indica que puede haber más resultados
                            mHasMoreResults = filterNequiPointResponse.getNequiPointList().size() >= 20;
                            // An empty page only shows the empty-results title, and the items
                            // already in the list stay.
                            if (filterNequiPointResponse.getNequiPointList().size() > 0) {
                                mView.showTitleForEmptyResults(false);
                                // The bottom spinner is only hidden when a later page brings
                                // results, so an empty later page leaves it visible.
                                if (filterNequiPointRequest.getPageIndex() > 1) {
                                    mView.addResults(filterNequiPointResponse.getNequiPointList());
                                    mView.showLoadingOnBottom(false);
                                } else {
                                    mView.showNequiPointDetails(filterNequiPointResponse.getNequiPointList());
                                }
                            } else {
                                mView.showTitleForEmptyResults(true);
                            }

                            mView.loadingView(false);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                        	// mView is used here before the null check below, which matters if
                        	// unBind runs first.
                        	mView.loadingView(false);
                        	// Only ConnectionException errors show a toast, and any other failure
                        	// just hides the loading view.
                        	if (throwable instanceof ConnectionException) {
                                if(mView != null) {
                                    mView.showToast(((ConnectionException) throwable).getUserMessage());
                                }
                            }
                        }
                    }
            ));
        }
    }


    @Override
    @SuppressLint("CheckResult")
    public void loadMore() {
        if (mView != null && mHasMoreResults) {
            mView.showLoadingOnBottom(true);
            // The page index is increased before the request and is not rolled back on failure, so
            // a failed page is skipped on the next scroll.
            this.mFilterNequiPointRequest.setPageIndex(this.mFilterNequiPointRequest.getPageIndex() + 1);
            filterPointsByText(this.mFilterNequiPointRequest);
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (this.mView != null) {
            this.mView.clearList();
        }
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The new text is searched at the page index the request already holds, which
            // clearList has just set back to 1.
            this.mFilterNequiPointRequest.setTextToSearch(v.getText().toString());
            this.filterPointsByText(this.mFilterNequiPointRequest);
        }
        // Returning false lets the default handling of the editor action still run.
        return false;
    }

    @Override
    public void onNequiPointClick(NequiPointDetail nequiPointDetail) {
        Intent filteredPoint = new Intent();
        filteredPoint.putExtra("nequiPointDetailFiletred", nequiPointDetail);
        if (this.mView != null) {
            this.mView.finishActivity(filteredPoint);
        }
    }

    @Override
    public void unBind() {
        this.mView = null;
        this.mDisposableBag.clear();
    }

    @Override
    public void bind(FilterContract.View view) {
        this.mView = view;
        // This creates a new request at page 1 with empty fields for each bind, and the same
        // object is changed on every later search.
        this.mFilterNequiPointRequest = new APIFilterNequiPointRequest("", 1, "", view.getClient(), "");
    }


    @Override
    public void setPageIndex(int i) {
        this.mFilterNequiPointRequest.setPageIndex(i);
    }
}
