/*
 * Wraps a fingerprint string as a static collection item, serialized by the inherited buildStatic
 * under the DeviceFingerprint collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.fingerprint

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray

internal class DeviceFingerprintModel(val fingerprint: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return super.buildStatic(CollectorId.DeviceFingerprint.key, fingerprint)
    }
}
