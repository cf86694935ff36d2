package com.meltatec.client.android.sdk.collection

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.meltatec.client.android.sdk.core.ApplicationCache

/** The device's sensors, through the SensorManager. */
class SensorService(private val applicationCache: ApplicationCache) {
    private val sensorManager: SensorManager
        get() = applicationCache.get().getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** The string type of each sensor the device has. */
    fun getSupportedSensors(): List<String> = sensorManager.getSensorList(Sensor.TYPE_ALL).map { it.stringType }
}
