/*
 * Forwards screen settings to the bound view. updateView applies the title, then loads the URL
 * with its headers turned into a map, then sets the progress label, and it skips each value that
 * is null. The view stays null until bindView, and every call uses ?., so updates before binding
 * do nothing.
 */
package com.seldafen.plugins.webview

import com.seldafen.plugins.webview.models.Header
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class WebViewPresenter : WebViewContract.Presenter {

    override var view: WebViewContract.View? = null
    override val job: CompletableJob = Job()

    override fun updateView(webUrl: String?, title: String?, loadLabel: String?, headers: List<Header>?) {
        title?.let {
            view?.setTitle(it)
        }
        webUrl?.let {
            // A null header list still loads the URL, with an empty map.
            view?.loadUrl(it, toHeaderMap(headers))
        }
        loadLabel?.let {
            view?.setProgressText(it)
        }
    }

    override fun handleException(exception: Throwable) {
    }

    /**
     * Copies the pairs in list order, so a repeated key keeps its last value. For example, [A=1,
     * A=2] gives {A=2}.
     */
    private fun toHeaderMap(headers: List<Header>?): HashMap<String?, String?> {
        val headersMap = HashMap<String?, String?>()
        headers?.let { headersNotNull ->
            for (header in headersNotNull) {
                headersMap[header.key] = header.value
            }
        }
        return headersMap
    }

    override fun unBind() {
        super.unBind()
    }

    override fun launch(block: suspend CoroutineScope.() -> Unit) {
        super.launch(block)
    }

    override fun bindView(view: WebViewContract.View) {
        super.bindView(view)
    }
}
