/*
 * Builds a display snapshot from the metrics of the cached activity, or returns the shared
 * placeholder when none can be read.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import android.util.DisplayMetrics
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.core.ActivityCache

internal class DisplayCollector(private val activityCache: ActivityCache)
    : SingleItemCollector<DisplayModel>() {

    override val collectorID get() = CollectorId.Display

    override val configKey get() = CollectorConfigKey.enableDisplayFeature

    override val friendlyName get() = "display"

    override fun runCollection(): DisplayModel {
        var displayMetrics: DisplayMetrics? = null

        // Each step is null-safe, so a missing cached activity, resources or metrics leaves
        // displayMetrics null instead of throwing.
        activityCache.get()?.resources?.displayMetrics?.let {
            displayMetrics = it
        }

        return displayMetrics?.let {
            // Color depth is always -1 here, and only pixel size and per-axis density come from
            // the metrics.
            DisplayModel(-1, it.widthPixels, it.heightPixels, it.xdpi, it.ydpi)
        } ?: noDisplayPlaceholderModel
    }
}
