/*
 * Base for collectors that return at most one item per collection. collect logs the run, calls
 * runCollection, and wraps a non-null result in a one-element list. It returns null if the result
 * is null or anything is thrown.
 */
package com.meltatec.android.commonsdk.collection.collectors

import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.core.exceptions.OperationFailedException
import java.net.SocketException
import org.json.JSONException

abstract class SingleItemCollector<TModel: BackendModel> : Collector() {

    @Throws(OperationFailedException::class, SocketException::class, JSONException::class)
    abstract fun runCollection(): TModel?

    override fun collect(): Collection<BackendModel>? {

        CollectionLogger.get().debug("collecting " + this.friendlyName)

        try {

            val result = runCollection ()

            return if (result != null) {
                listOf(result)
            } else {
                null
            }


        } catch (e: Throwable) {

            CollectionLogger.get().error("An error has occurred while collecting the " + this.friendlyName +
                    " collector", e)
        }

        return null
    }

}
