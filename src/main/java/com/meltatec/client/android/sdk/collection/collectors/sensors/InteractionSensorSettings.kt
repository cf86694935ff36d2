package com.meltatec.client.android.sdk.collection.collectors.sensors

/** Settings of a sensor sampled around the user's touches, with the precision its values keep. */
abstract class InteractionSensorSettings : SensorCollectorSettings() {
    abstract val isMotionAroundTouch: Boolean
    abstract val sensorPrecision: Int
}
