/*
 * Defines the two halves of a web screen. The presenter pushes a title, a URL with its headers,
 * and a loading label into the view, and the view can also show or hide progress and close itself.
 */
package com.seldafen.plugins.webview

import com.seldafen.plugins.commons.base.presentation.BasePresenter
import com.seldafen.plugins.commons.base.presentation.ToastView
import com.seldafen.plugins.webview.models.Header

internal interface WebViewContract {

    interface View : ToastView {
        fun close()
        /**
         * Keys and values may be null, which matches the map the presenter builds from Header
         * pairs.
         */
        fun loadUrl(webUrl: String, headers: HashMap<String?, String?>?)
        fun setTitle(title: String)
        fun showProgress()
        fun hideProgress()
        fun setProgressText(text:String)
    }

    interface Presenter : BasePresenter<View> {
        fun updateView(webUrl: String?, title: String?, loadLabel: String?, headers: List<Header>?)
    }
}
