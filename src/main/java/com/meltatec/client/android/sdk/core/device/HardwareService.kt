package com.meltatec.client.android.sdk.core.device

import android.app.ActivityManager
import android.content.Context
import com.meltatec.client.android.sdk.core.ApplicationCache

/** The device's processor cores and memory. */
class HardwareService(private val applicationCache: ApplicationCache) {
    fun numberOfCores(): Int = Runtime.getRuntime().availableProcessors()

    /** The device's total RAM in bytes. */
    fun getRAM(): Long {
        val activityManager = applicationCache.get().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem
    }
}
