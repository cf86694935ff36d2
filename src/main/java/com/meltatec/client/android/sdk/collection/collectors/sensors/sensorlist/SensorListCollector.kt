/*
 * Gathers the supported-sensor list from the injected sensor service as a single item and wraps it
 * in a SensorListModel. The collector ID, config key and friendly name identify it to the
 * SingleItemCollector base.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.collection.SensorService

/**
 * A collector for sensor list.
 */
internal class SensorListCollector(
    private var sensorService: SensorService
) : SingleItemCollector<SensorListModel>() {

    override val collectorID: CollectorId
        get() = CollectorId.SensorList

    override val configKey: CollectorConfigKey
        get() = CollectorConfigKey.isSensorList

    override val friendlyName: String
        get() = "sensor_list"

    /**
     * Each call queries the service anew; this class keeps no cached copy.
     */
    override fun runCollection(): SensorListModel {
        return SensorListModel(sensorService.getSupportedSensors())
    }

}
