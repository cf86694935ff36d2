/*
 * Host callbacks the detail card uses to close itself and clear the selected marker.
 */
package com.seldafen.plugins.maps.presentation.detail;

public interface NequiPointDetailCallbacks {
    void hideDetailPoint();

    void unselectMarker();
}
