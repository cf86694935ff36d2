/*
 * Receives the point detail a user tapped in the list.
 */
package com.seldafen.plugins.maps.presentation.list;

import com.seldafen.plugins.maps.entities.NequiPointDetail;

public interface NequiPointAdapterCallbacks {

    void onNequiPointClick(NequiPointDetail point);
}
