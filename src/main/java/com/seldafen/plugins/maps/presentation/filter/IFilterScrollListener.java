/*
 * Receives the end-of-list signal that triggers fetching the next results page.
 */
package com.seldafen.plugins.maps.presentation.filter;

public interface IFilterScrollListener {
    void loadMore();
}
