/*
 * Presents paginated, text-filtered point searches and keeps a single request object whose text
 * and page index change between calls. Pressing Done clears the list, drops pending work and
 * searches from page 1. A scroll to the end bumps the page and runs the same request again; a
 * result either replaces or appends items depending on that page. The mIsLoading and
 * mHasMoreResults flags stop overlapping or pointless page loads. bind must come before any search
 * because it creates the request, and unBind drops the view and all subscriptions.
 */
package com.seldafen.plugins.maps.presentation.filter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldafen.plugins.maps.MapConstants;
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
     * Set after each response from the size of the returned page; it stays false after a short
     * page until a later full page.
     */
    private boolean mHasMoreResults = true;
    /**
     * True from request start until its success or error callback runs, which blocks loadMore in
     * between.
     */
    private boolean mIsLoading = false;
    private FilterContract.View mView;
    /**
     * The use case subscribes on the io scheduler and delivers results on the Android main thread,
     * so the callbacks may touch views directly.
     */
    private UseCase<APIFilterNequiPointRequest, FilterNequiPointResponse> mFilterNequiPoint = new FilterNequiPointUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
    private CompositeDisposable mDisposableBag = new CompositeDisposable();
    /**
     * Stays null until bind, so loadMore, onEditorAction and setPageIndex all need bind to have
     * run.
     */
    private APIFilterNequiPointRequest mFilterNequiPointRequest = null;


    @Override
    public void filterPointsByText(APIFilterNequiPointRequest filterNequiPointRequest) {
        if (this.mView != null) {
            this.mView.loadingView(true);
            // Requires the launching Intent to carry extras, since getExtras() is dereferenced
            // here.
            filterNequiPointRequest.setPhoneNumber(this.mView.getIntent().getExtras().getString(MapConstants.USER_PHONE_NUMBER));
            filterNequiPointRequest.setAdapterService(this.mView.getIntent().getExtras().getString(MapConstants.MAP_ADAPTER_CONFIG));
            filterNequiPointRequest.setClient(this.mView.getClient());
            // Captured before the async call so each callback knows which page it answers, even if
            // the shared request changes meanwhile.
            final int pageIndex = filterNequiPointRequest.getPageIndex();
            this.mIsLoading = true;
            this.mDisposableBag.add(this.mFilterNequiPoint.execute(filterNequiPointRequest,
                    new Consumer<FilterNequiPointResponse>() {
                        @Override
                        public void accept(FilterNequiPointResponse filterNequiPointResponse) {
                            mIsLoading = false;
                            // Una página completa (20 puntos) indica que puede haber más resultados
                            mHasMoreResults = filterNequiPointResponse.getNequiPointList().size() >= MapConstants.FILTER_PAGE_LENGTH;
                            // An empty first page shows the empty-results title, and the items
                            // already in the list stay.
                            if (filterNequiPointResponse.getNequiPointList().size() > 0) {
                                mView.showTitleForEmptyResults(false);
                                // Later pages are appended to the items already in the list.
                                if (pageIndex > 1) {
                                    mView.addResults(filterNequiPointResponse.getNequiPointList());
                                } else {
                                    mView.showNequiPointDetails(filterNequiPointResponse.getNequiPointList());
                                }
                            } else if (pageIndex <= 1) {
                                mView.showTitleForEmptyResults(true);
                            }

                            // Both indicators are hidden on every success path, whether or not
                            // items came back.
                            mView.showLoadingOnBottom(false);
                            mView.loadingView(false);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                        	mIsLoading = false;
                        	// Rolls the page back after a failed later page. For example, a
                        	// failure on page 2 resets the index to 1, so the next scroll asks for
                        	// page 2 again.
                        	if (pageIndex > 1) {
                        	    filterNequiPointRequest.setPageIndex(pageIndex - 1);
                        	}
                        	mView.loadingView(false);
                        	mView.showLoadingOnBottom(false);
                        	// Only ConnectionException errors show a toast, and any other failure
                        	// just hides the loading views.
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
        // Scroll events arrive repeatedly; this guard turns them into at most one request in
        // flight.
        if (mView != null && mHasMoreResults && !mIsLoading) {
            mView.showLoadingOnBottom(true);
            // The page index is increased before the request and is rolled back if the request
            // fails.
            this.mFilterNequiPointRequest.setPageIndex(this.mFilterNequiPointRequest.getPageIndex() + 1);
            filterPointsByText(this.mFilterNequiPointRequest);
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (this.mView != null) {
                // clearList resets the page index to 1, so the search below asks for the first
                // page.
                this.mView.clearList();
            }
            // Dropping pending subscriptions keeps a late response from an older query out of the
            // new list.
            this.mDisposableBag.clear();
            this.mFilterNequiPointRequest.setTextToSearch(v.getText().toString());
            this.filterPointsByText(this.mFilterNequiPointRequest);
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs.
        return false;
    }

    @Override
    public void onNequiPointClick(NequiPointDetail nequiPointDetail) {
        Intent filteredPoint = new Intent();
        filteredPoint.putExtra(MapConstants.NEQUI_POINT_FILTERED_LABEL, nequiPointDetail);
        if (this.mView != null) {
            this.mView.finishActivity(filteredPoint);
        }
    }

    @Override
    public void unBind() {
        // Besides dropping the view, resetting mIsLoading lets a later bind load pages again even
        // if a request was cancelled midway.
        this.mView = null;
        this.mDisposableBag.clear();
        this.mIsLoading = false;
    }

    @Override
    public void bind(FilterContract.View view) {
        this.mView = view;
        // Every bind starts a fresh request on page 1 with empty text.
        this.mFilterNequiPointRequest = new APIFilterNequiPointRequest("", 1, "", view.getClient(), "");
    }


    @Override
    public void setPageIndex(int i) {
        this.mFilterNequiPointRequest.setPageIndex(i);
    }
}
