package com.meltatec.client.android.sdk.collection.collectors.sensors

/** A sensor collector's settings: how often it samples and the delay it registers with. */
abstract class SensorCollectorSettings {
    abstract val samplePeriod: Long
    abstract val sensorRegistrationDelay: Int
}
