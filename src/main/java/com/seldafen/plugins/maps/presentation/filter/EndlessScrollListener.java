/*
 * Calls loadMore on the given IFilterScrollListener whenever a downward scroll leaves the last
 * adapter item on screen. It fires on every such scroll event, so the receiver must ignore calls
 * while a page is still loading.
 */
package com.seldafen.plugins.maps.presentation.filter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener para el scroll del RecyclerView que pide
 * más resultados al llegar al final de la lista
 */
public final class  EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final  IFilterScrollListener mScrollListener;

    public  EndlessScrollListener (IFilterScrollListener scrollListener){
        mScrollListener = scrollListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        
        if(dy>0 && recyclerView!=null){
            int current = recyclerView.getChildCount();
            int total = recyclerView.getLayoutManager().getItemCount();
            int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // The first visible position plus the attached child count reaches the item count only
            // when the last item is laid out. For example, with 20 items, first visible 14 and 6
            // children, 14 + 6 = 20 triggers a load.
            if (pastVisibleItems+current>=total){
                mScrollListener.loadMore();
            }
        }
    }


}
