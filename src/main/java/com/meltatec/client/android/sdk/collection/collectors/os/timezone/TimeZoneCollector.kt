/*
 * Reports the device's current UTC offset as one whole number of minutes. runCollection asks the
 * TimeZone wrapper for the offset at the instant given by SdkUtils.currentTimeMillis, which lets
 * daylight saving apply, and wraps the result in a TimeZoneModel.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.timezone

import utils.SdkUtils
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.wrappers.TimeZone

/**
 * Dividing by 60000 turns a millisecond offset into minutes, so 19800000 becomes 330 and -12600000
 * becomes -210. Integer division drops any leftover seconds, truncating toward zero.
 */
class TimeZoneCollector constructor(
        private val timeZone: TimeZone,
        private val utils: SdkUtils
) : SingleItemCollector<TimeZoneModel>() {
    override val collectorID: CollectorId get() = CollectorId.Timezone
    override val configKey: CollectorConfigKey get() = CollectorConfigKey.enableTimeZoneFeature
    override val friendlyName: String get() = "time_zone"

    // Offset is reported in minutes
    override fun runCollection() = TimeZoneModel(
            timeZone.getOffset(utils.currentTimeMillis()) / 60000
    )
}
