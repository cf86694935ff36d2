/*
 * Base for on-demand collectors supplied from outside the SDK: the inherited runCollection just
 * returns collectItem, which the subclass implements to build one TModel or return null. A
 * JSONException from it passes straight through.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors

import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.android.commonsdk.backend.BackendModel
import org.json.JSONException

abstract class OnDemandCollectorEx<TModelEx, TModel : BackendModel> :
        SingleItemCollector<TModel>() {

    override val iExternalCollector: Boolean
        get() = true

    @Throws(JSONException::class)
    override fun runCollection(): TModel? {
        return collectItem()
    }

    @Throws(JSONException::class)
    internal abstract fun collectItem(): TModel?
}
