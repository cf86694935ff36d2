package com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer

import com.meltatec.android.commonsdk.configuration.ConfigurationRepository
import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings

/** The accelerometer collector's settings, read from the repository on each access (as the gyroscope's). */
class AccelerometerCollectorSettings(private val configurationRepository: ConfigurationRepository) : InteractionSensorSettings() {
    override val isMotionAroundTouch: Boolean
        get() = configurationRepository.getBoolean("isMotionAroundTouch")
    override val samplePeriod: Long
        get() = configurationRepository.getLong("accEventsSamplePeriod")
    override val sensorPrecision: Int
        get() = configurationRepository.getInt("sensorsDecimalPrecisionPoints")
    override val sensorRegistrationDelay: Int
        get() = configurationRepository.getInt("accEventsSensorRegistrationDelay")
    val threshold: Double
        get() = configurationRepository.getDouble("accEventsThreshold")
}
