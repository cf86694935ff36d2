/*
 * Lets a presenter attach a toast-capable view, then release it through unBind.
 */
package com.seldafen.plugins.commons.base.presentation;

public interface PresenterContract<View extends ToastView> {
    void unBind();
    void attachView(View view);
}
