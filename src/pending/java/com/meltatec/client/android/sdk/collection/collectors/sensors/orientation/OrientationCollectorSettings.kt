package com.meltatec.client.android.sdk.collection.collectors.sensors.orientation

import com.meltatec.android.commonsdk.configuration.ConfigurationRepository
import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings

/**
 * Every value is read from the repository on each call, so a configuration change shows up on the
 * next read without rebuilding this object.
 */
class OrientationCollectorSettings(private val configurationRepository: ConfigurationRepository): InteractionSensorSettings() {


    override fun getSamplePeriod(): Long = configurationRepository.getLong("orientationEventsSamplePeriod")

    /**
     * The precision key is shared with other sensor collectors, not specific to orientation.
     */
    override fun getSensorPrecision(): Int = configurationRepository.getInt("sensorsDecimalPrecisionPoints")

    override fun getSensorRegistrationDelay(): Int = configurationRepository.getInt("orientationEventsSensorRegistrationDelay")

    override fun isMotionAroundTouch(): Boolean = configurationRepository.getBoolean("isMotionAroundTouch")
}
