package com.meltatec.client.android.sdk.collection

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Handler
import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.DataQueue
import com.meltatec.android.commonsdk.collection.collectors.QueuedCollector
import com.meltatec.android.commonsdk.configuration.ConfigurationRepository
import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings
import com.meltatec.client.android.sdk.events.EventsSubscriber
import utils.SdkUtils

/**
 * A sensor collector: listens to its sensor on the sensor thread and records the samples the gate
 * keeper lets through. With motion around touch on, samples go to the history buffer (kept around
 * the user's touches) instead of the collector's queue.
 */
abstract class InteractionRelativeSensorEvent<TModel : BackendModel>(
    private val historyBuffer: DataQueue,
    private val sensorService: SensorService,
    private val sensorGateKeeper: SensorGateKeeper,
    private val sensorThreadHandler: Handler,
    protected val utils: SdkUtils,
    protected val eventsSubscriber: EventsSubscriber,
    private val settings: InteractionSensorSettings
) : QueuedCollector<TModel>(), SensorEventListener {
    abstract val sensorType: Int
    abstract val sensorTypeString: String
    abstract val sensorFriendlyName: String

    /** The collector's started flag under the name the sensor collectors use. */
    @get:JvmName("getStartedFlag")
    @set:JvmName("setStartedFlag")
    protected var started: Boolean
        get() = isStarted
        set(value) { isStarted = value }

    protected var sensorPrecision: Int = settings.sensorPrecision

    override fun configure(configurationRepository: ConfigurationRepository) {
        sensorPrecision = settings.sensorPrecision
    }

    open fun shouldRecordSample(event: SensorEvent): Boolean =
        sensorGateKeeper.admit(sensorType, settings.samplePeriod, utils.convertSensorTimestamp(event.timestamp))

    abstract fun handleSensorChange(event: SensorEvent)

    override fun onSensorChanged(event: SensorEvent) {
        if (shouldRecordSample(event)) handleSensorChange(event)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    protected fun addToBuffer(model: TModel) {
        if (settings.isMotionAroundTouch) historyBuffer.enqueue(model) else addToQueue(model)
    }

    override fun start() {
        sensorService.registerListener(this, sensorType, settings.sensorRegistrationDelay, sensorThreadHandler)
    }

    override fun stop() {
        sensorService.unregisterListener(this)
    }
}
