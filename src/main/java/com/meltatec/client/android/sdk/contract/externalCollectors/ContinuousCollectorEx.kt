/*
 * Base for collectors fed by code outside the SDK: a subclass implements onStart and
 * onCollectedData and turns each supplied TModel into a BackendModel for the inherited queue.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors

import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.collectors.QueuedCollector

abstract class ContinuousCollectorEx<TModel> : QueuedCollector<BackendModel>() {

    override val configKey: CollectorConfigKey
        get() = CollectorConfigKey.none

    override val iExternalCollector: Boolean
        get() = true

    abstract fun onStart()

    abstract fun onCollectedData(collectionItem: TModel)

}
