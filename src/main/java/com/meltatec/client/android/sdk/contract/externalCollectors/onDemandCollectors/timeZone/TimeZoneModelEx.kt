/*
 * Holds the integer offset that TimeZoneCollectorEx passes unchanged to TimeZoneModel.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.timeZone

data class TimeZoneModelEx(val timezoneOffset: Int)
