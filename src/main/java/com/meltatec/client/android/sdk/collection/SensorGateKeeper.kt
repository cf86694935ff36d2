package com.meltatec.client.android.sdk.collection

/** Lets a sensor's sample through once its sample period has passed since the last one let through. */
class SensorGateKeeper {
    private val lastSample = HashMap<Int, Long>()

    @Synchronized
    fun admit(sensorType: Int, samplePeriodMs: Long, nowMs: Long): Boolean {
        val last = lastSample[sensorType]
        if (last != null && nowMs - last < samplePeriodMs) return false
        lastSample[sensorType] = nowMs
        return true
    }
}
