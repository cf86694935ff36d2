/*
 * Hosts the point search screen: a text field, a toolbar with back and clear actions, and a
 * RecyclerView that grows page by page. onCreate binds the presenter, wires the views to it, and
 * then creates and connects the WLClient. From then on the activity only carries out the
 * presenter's view calls: it swaps or appends list items, toggles the two progress bars and the
 * empty-results text, and returns the chosen point to the caller with RESULT_OK. Destroying the
 * activity unbinds the presenter.
 */
package com.seldafen.plugins.maps.presentation.filter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldafen.MobileApp.R;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.presentation.list.NequiPointListRecyclerViewAdapter;
import com.seldafen.plugins.mfpconnection.ConnectionLogListener;
import com.worklight.wlclient.api.WLClient;

import java.util.List;

import app.toast.ToastHelper;

public class FilterNequiPointActivity extends AppCompatActivity implements FilterContract.View {

    private RecyclerView mRVNequiPointDetails;
    private Toolbar mTbToolbarSearch;
    private EditText mETFilterText;
    /**
     * This presenter must also implement TextView.OnEditorActionListener, because populateViews
     * casts it to that type for the search field.
     */
    private FilterContract.Presenter mPresenter = new FilterNequiPointActivityPresenter();
    private TextView mTVEmptySearchResult;
    private ProgressBar mPBLoading;
    private ProgressBar mPBLoadingBottom;
    private WLClient client;

    /**
     * Needs setContentView to have run first, since every lookup here would otherwise return null.
     */
    private void instantiateViews() {
        this.mRVNequiPointDetails = findViewById(R.id.rv_nequi_points_detail);
        this.mTbToolbarSearch = findViewById(R.id.tb_toolbarsearch);
        this.mETFilterText = findViewById(R.id.et_filter_text);
        this.mTVEmptySearchResult = findViewById(R.id.tv_empty_search_result);
        this.mPBLoading = findViewById(R.id.pb_loading);
        this.mPBLoadingBottom = findViewById(R.id.pb_loading_bottom);
        populateViews();
    }

    private void populateToolbar() {
        setSupportActionBar(mTbToolbarSearch);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_gray);
        mTbToolbarSearch.setNavigationIcon(drawable);
        mTbToolbarSearch.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void populateViews() {
        // Only IME_ACTION_DONE clears the list and starts a search.
        this.mETFilterText.setOnEditorActionListener((TextView.OnEditorActionListener) mPresenter);
        // The same presenter object serves as the adapter's click callback and as the scroll
        // listener's loadMore target. Its mIsLoading and mHasMoreResults flags therefore gate
        // every page request.
        this.mRVNequiPointDetails.setLayoutManager(new LinearLayoutManager(this));
        this.mRVNequiPointDetails.setHasFixedSize(false);
        this.mRVNequiPointDetails.setAdapter(new NequiPointListRecyclerViewAdapter(mPresenter));
        this.mRVNequiPointDetails.addOnScrollListener(new EndlessScrollListener(mPresenter));
        // Both progress bars get the same tint, applied with SRC_IN so that only the drawn
        // indicator takes the color.
        mPBLoading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.bilbao), PorterDuff.Mode.SRC_IN);
        mPBLoadingBottom.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.bilbao), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void addResults(List<NequiPointDetail> nequiPoints) {
        // Appends without clearing, so items from earlier pages stay in place.
        if (this.mRVNequiPointDetails != null && this.mRVNequiPointDetails.getAdapter() != null) {
            ((NequiPointListRecyclerViewAdapter) this.mRVNequiPointDetails.getAdapter()).addToCurrentItems(nequiPoints);
        }
    }

    @Override
    public void clearFilter() {
        // Resetting the page to 1, emptying the text and clearing the adapter together return the
        // screen to its state before any search.
        if (this.mPresenter != null) {
            this.mPresenter.setPageIndex(1);
        }
        this.mETFilterText.setText(null);
        ((NequiPointListRecyclerViewAdapter) this.mRVNequiPointDetails.getAdapter()).clear();
    }

    @Override
    public void clearList() {
        // Unlike clearFilter, this keeps the typed text, because onEditorAction calls it right
        // before searching for that text.
        if (this.mPresenter != null) {
            this.mPresenter.setPageIndex(1);
        }
        ((NequiPointListRecyclerViewAdapter) this.mRVNequiPointDetails.getAdapter()).clear();
    }

    @Override
    public void finishActivity(Intent intent) {
        // Hands the caller the Intent that holds the chosen point, then closes the screen.
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void loadingView(boolean b) {
        if (b) {
            this.mPBLoading.setVisibility(View.VISIBLE);
        } else {
            this.mPBLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_filter_nequi_point);
        // bind runs before the client exists, so the request it builds holds a null client.
        // filterPointsByText sets the client again before every request.
        this.mPresenter.bind(this);
        this.instantiateViews();
        this.populateToolbar();
        this.client = WLClient.createInstance(getApplicationContext());
        this.client.connect(new ConnectionLogListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.maps_on_search_menu_toolbar, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            // Unbinding clears pending subscriptions, so no result or error is delivered to a
            // destroyed activity.
            this.mPresenter.unBind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The clear-search menu item resets the query; any other item falls through to the default
        // handling.
        if (id == R.id.menu_delete_map_search) {
            this.clearFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingOnBottom(boolean b) {
        // The 120 bottom margin is in pixels and keeps the last rows clear of the bottom progress
        // bar while a further page loads.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRVNequiPointDetails.getLayoutParams();
        if (b) {
            this.mPBLoadingBottom.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, 0, 0, 120);
        } else {
            this.mPBLoadingBottom.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // Setting the params again makes the RecyclerView lay out with the changed margin.
        mRVNequiPointDetails.setLayoutParams(layoutParams);
    }


    @Override
    public void showNequiPointDetails(List<NequiPointDetail> nequiPoints) {
        if (this.mRVNequiPointDetails != null && this.mRVNequiPointDetails.getAdapter() != null) {

            ((NequiPointListRecyclerViewAdapter) this.mRVNequiPointDetails.getAdapter()).clear();

            ((NequiPointListRecyclerViewAdapter) this.mRVNequiPointDetails.getAdapter()).add(nequiPoints);
        }
    }

    @Override
    public void showTitleForEmptyResults(boolean looping) {
        // true shows the empty-results text and false hides it.
        if (looping) {
            this.mTVEmptySearchResult.setVisibility(View.VISIBLE);
        } else {
            this.mTVEmptySearchResult.setVisibility(View.GONE);
        }

    }


    @Override
    public WLClient getClient() {
        return this.client;
    }

    @Override
    public void showToast(String text) {
        // Every message goes through the danger style, since the presenter calls this only for
        // connection errors.
        ToastHelper.getInstance().showDangerToast(getApplicationContext(), text);
    }

}
