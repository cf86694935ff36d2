package com.meltatec.client.android.sdk.collection

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import com.meltatec.client.android.sdk.core.ApplicationCache

/** The device's sensors, through the SensorManager. */
class SensorService(private val applicationCache: ApplicationCache) {
    private val sensorManager: SensorManager
        get() = applicationCache.get().getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** The string type of each sensor the device has. */
    fun getSupportedSensors(): List<String> = sensorManager.getSensorList(Sensor.TYPE_ALL).map { it.stringType }

    /** Listens to the device's sensor of that type, on the handler's thread; false where the device has none. */
    fun registerListener(listener: SensorEventListener, sensorType: Int, delay: Int, handler: Handler): Boolean =
        sensorManager.getDefaultSensor(sensorType)?.let { sensorManager.registerListener(listener, it, delay, handler) } ?: false

    fun unregisterListener(listener: SensorEventListener) = sensorManager.unregisterListener(listener)
}
