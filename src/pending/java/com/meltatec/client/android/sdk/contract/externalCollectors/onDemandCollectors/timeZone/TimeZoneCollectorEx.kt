package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.timeZone

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.collectors.os.timezone.TimeZoneModel
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx

/**
 * Forwards a subclass-supplied offset as a TimeZoneModel under CollectorId.Timezone, gated by
 * enableTimeZoneFeature.
 */
public abstract class TimeZoneCollectorEx : OnDemandCollectorEx<TimeZoneModelEx, TimeZoneModel>() {

    abstract val collectedItem : TimeZoneModelEx?

    override fun getCollectorID(): CollectorId {
        return CollectorId.Timezone
    }

    override fun getConfigKey(): CollectorConfigKey {
        return CollectorConfigKey.enableTimeZoneFeature
    }

    override fun getFriendlyName(): String {
        return "time_zone"
    }

    override fun collectItem(): TimeZoneModel? {
        // Returns null when collectedItem is null; otherwise only the offset is copied across.
        return collectedItem?.run { TimeZoneModel(this.timezoneOffset)}
    }
}
