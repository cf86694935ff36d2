/*
 * Turns a time-zone offset supplied from outside into the SDK's TimeZoneModel, under the Timezone
 * collector ID and gated by the time-zone feature key.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.timeZone

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.collectors.os.timezone.TimeZoneModel
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx

public abstract class TimeZoneCollectorEx : OnDemandCollectorEx<TimeZoneModelEx, TimeZoneModel>() {

    abstract val collectedItem : TimeZoneModelEx?

    override val collectorID: CollectorId get() {
        return CollectorId.Timezone
    }

    override val configKey: CollectorConfigKey get() {
        return CollectorConfigKey.enableTimeZoneFeature
    }

    override val friendlyName: String get() {
        return "time_zone"
    }

    override fun collectItem(): TimeZoneModel? {
        // A null collectedItem yields null; otherwise only timezoneOffset is copied, so an offset
        // of 120 becomes TimeZoneModel(120).
        return collectedItem?.run { TimeZoneModel(this.timezoneOffset)}
    }
}
