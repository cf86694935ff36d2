/*
 * Minimal view contract: every view can show a toast message.
 */
package com.seldafen.plugins.maps.presentation;

public interface IBaseView {

    void showToast(String message);
}
