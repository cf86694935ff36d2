/*
 * Holds the minute offset from TimeZoneCollector and serializes it with buildStatic, paired with
 * the Timezone collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.timezone

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class TimeZoneModel(
        val timezoneOffset: Int
) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray = buildStatic(
            CollectorId.Timezone.key,
            timezoneOffset
    )
}
