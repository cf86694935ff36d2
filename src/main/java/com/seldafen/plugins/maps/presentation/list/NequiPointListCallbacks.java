/*
 * Notifies the host that the point list sheet has closed.
 */
package com.seldafen.plugins.maps.presentation.list;

public interface NequiPointListCallbacks {

    void onListClosed();
}
