/*
 * Presenter contract: coroutines run on the main thread under the shared job while a view is
 * bound.
 */
package com.seldafen.plugins.commons.base.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

interface BasePresenter<View : ToastView> {

    val job: Job

    var view: View?

    fun launch(job: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.Main + this.job).launch { job() }
    }

    fun bindView(view: View) {
        this.view = view
    }

    fun unBind() {
        view = null
        // cancelChildren stops running launches but keeps job active, so launch still works after
        // a later bindView.
        job.cancelChildren()
    }

    fun handleException(exception: Throwable)

}
