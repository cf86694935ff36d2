package com.meltatec.client.android.sdk.wrappers

/** The device's default time zone, so collectors can be given another one. */
open class TimeZone {
    /** The zone's offset from UTC, in milliseconds, at [millis]. */
    open fun getOffset(millis: Long): Int = java.util.TimeZone.getDefault().getOffset(millis)
}
