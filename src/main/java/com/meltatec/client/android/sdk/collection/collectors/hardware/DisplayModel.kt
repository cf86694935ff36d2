/*
 * Holds one display snapshot and serializes it as a static item under the display collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

internal class DisplayModel(val colorDepth: Int, val width: Int, val height: Int, val xdpi: Float, val ydpi: Float)
    : StaticCollectionItem() {

    /**
     * The positions are fixed: color depth, width, height, two -1 slots, then xdpi and ydpi, seven
     * entries in all.
     */
    override fun toJSONArray(): JSONArray {
        val arr = JSONArray()
        arr.put(colorDepth)
        arr.put(width)
        arr.put(height)
        arr.put(-1)
        arr.put(-1)
        arr.put(xdpi)
        arr.put(ydpi)
        return buildStatic(CollectorId.Display.key, arr)
    }
}

/**
 * This is built lazily once and shared, and DisplayCollector returns it whenever no metrics are
 * available.
 */
internal val noDisplayPlaceholderModel: DisplayModel by lazy {
    DisplayModel(-1, 0, 0, 0.0f, 0.0f)
}
