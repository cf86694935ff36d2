/*
 * Samples the accelerometer through the InteractionRelativeSensorEvent base and buffers a reading
 * only when the device has moved far enough since the previous event. The base class receives the
 * sensor service, gate keeper, thread handler and history buffer and delivers events.
 * shouldRecordSample rejects any event that does not carry exactly three values.
 * handleSensorChange measures how far the reading moved and passes an AccelerometerEventModel to
 * addToBuffer. configure refreshes the threshold, and start and stop keep the inherited started
 * flag in step so the collector cannot be started twice.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.os.Handler
import utils.SdkUtils
import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.DataQueue
import com.meltatec.android.commonsdk.configuration.ConfigurationRepository
import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.collection.InteractionRelativeSensorEvent
import com.meltatec.client.android.sdk.collection.SensorGateKeeper
import com.meltatec.client.android.sdk.collection.SensorService
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.client.android.sdk.events.EventsSubscriber
import kotlin.math.pow
import kotlin.math.sqrt

class AccelerometerCollector(
        sensorService:SensorService,
        sensorThreadHandler: Handler,
        sensorGateKeeper: SensorGateKeeper,
        historyBuffer: DataQueue,
        utils: SdkUtils,
        eventsSubscriber: EventsSubscriber,
        private var accelerometerSettings: AccelerometerCollectorSettings
) : InteractionRelativeSensorEvent<AccelerometerEventModel>(historyBuffer, sensorService, sensorGateKeeper, sensorThreadHandler,
        utils, eventsSubscriber, accelerometerSettings) {
    override val sensorType: Int get() = Sensor.TYPE_ACCELEROMETER
    override val sensorTypeString: String get() = "android.sensor.accelerometer"
    override val collectorID: CollectorId get() = CollectorId.AccelerometerEvents
    override val friendlyName: String get() = "accelerometerEvents"
    override val sensorFriendlyName: String get() = "Accelerometer"
    override val configKey: CollectorConfigKey get() = CollectorConfigKey.isAccelerometerEvents

    /**
     * Minimum straight-line distance between consecutive readings for a sample to be buffered. It
     * is copied from the settings here and again on every configure call.
     */
    private var threshold: Double = accelerometerSettings.threshold

    /**
     * Holds the previous reading and starts at the origin, so the first event's distance is its
     * full magnitude. For a resting device that is about 9.81 on z. It updates on every event,
     * kept or not, so distance is measured from the last event seen rather than the last one
     * stored.
     */
    private var lastX: Double = 0.toDouble()
    private var lastY: Double = 0.toDouble()
    private var lastZ: Double = 0.toDouble()

    /**
     * Runs the base configuration first, then re-reads the threshold from accelerometerSettings,
     * the same object passed to the base constructor. Both steps run under the instance lock.
     */
    @Synchronized
    override fun configure(configurationRepository: ConfigurationRepository) {
        super.configure(configurationRepository)
        threshold = accelerometerSettings.threshold
    }

    /**
     * Adds one rule to the base checks: the event must carry exactly three values, which
     * handleSensorChange reads as x, y and z.
     */
    override fun shouldRecordSample(event: SensorEvent): Boolean {
        return super.shouldRecordSample(event) && event.values.size == 3
    }

    override fun handleSensorChange(event: SensorEvent) {
        event.values.let {
            val x = it[0].toDouble()
            val y = it[1].toDouble()
            val z = it[2].toDouble()

            val deltaX = x - lastX
            val deltaY = y - lastY
            val deltaZ = z - lastZ

            // Example: if the last reading was (0, 0, 9.8) and this one is (3, 4, 9.8), the
            // distance is sqrt(9 + 16 + 0) = 5.0. The sample is kept if the threshold is at most
            // 5.0.
            val sensArray = sqrt(deltaX.pow(2) + deltaY.pow(2) + deltaZ.pow(2))
            lastX = x
            lastY = y
            lastZ = z

            // Rounding to sensorPrecision affects only the stored values. The distance above uses
            // the unrounded readings.
            val finalX = utils.round(x, sensorPrecision)
            val finalY = utils.round(y, sensorPrecision)
            val finalZ = utils.round(z, sensorPrecision)

            // Only record samples whose movement since the last one reaches the threshold
            if (sensArray >= threshold) {
                // The event id, the timestamp converted by utils from the sensor clock, and the
                // cached context id are read only when a sample is kept.
                val eventId = currentEventId
                val timestamp = utils.convertSensorTimestamp(event.timestamp)
                val contextId = contextIDCache.get()
                val model = AccelerometerEventModel(
                        contextID = contextId,
                        eventID = eventId,
                        timestamp = timestamp,
                        x = finalX,
                        y = finalY,
                        z = finalZ
                )
                addToBuffer(model)
            }
        }
    }

    /**
     * Logs and throws InvalidOperationException if the collector is already started. The flag is
     * set only after super.start returns, so a base start that throws leaves it false.
     */
    override fun start() {
        if (started) {
            CollectionLogger.get().error("Accelerometer events collector is already started. Aborting the start operation.")
            throw InvalidOperationException("Accelerometer events collector is already started. Aborting the start operation.")
        }
        super.start()
        started = true
    }

    /**
     * Clears the flag after the base stop so a later start is allowed. Calling stop twice is not
     * guarded against.
     */
    override fun stop() {
        super.stop()
        started = false
    }
}
