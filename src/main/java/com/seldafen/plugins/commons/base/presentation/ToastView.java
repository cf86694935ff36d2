/*
 * Minimal view capability presenters rely on: showing a short text message.
 */
package com.seldafen.plugins.commons.base.presentation;

public interface ToastView {
    void showToast(final String message);
}
