/*
 * Holds one fixed boolean emulator flag and serializes it as a static collection item.
 */
package com.meltatec.client.android.sdk.collection.collectors.emulator

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class EmulatorModel : StaticCollectionItem {
    val isEmulator: Boolean

    constructor(isEmulator: Boolean) {
        this.isEmulator = isEmulator
    }

    override fun toJSONArray(): JSONArray {
        // The inherited buildStatic pairs the flag with the Emulator collector key.
        return super.buildStatic(CollectorId.Emulator.key, isEmulator)
    }
}
