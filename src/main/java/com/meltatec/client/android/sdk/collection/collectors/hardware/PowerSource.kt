package com.meltatec.client.android.sdk.collection.collectors.hardware

/** What the device is powered from; its ordinal is what is sent. */
enum class PowerSource {
    UNKNOWN, BATTERY, AC, USB, WIRELESS
}
