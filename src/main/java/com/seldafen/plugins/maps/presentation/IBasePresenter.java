/*
 * Presenter contract: bind attaches a view and unBind detaches it.
 */
package com.seldafen.plugins.maps.presentation;

public interface IBasePresenter<V extends IBaseView> {

    void bind(V view);

    void unBind();
}
