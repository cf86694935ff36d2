/*
 * Holds a read-only list of SSID strings, which may be empty.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.wifiHistory

data class WifiHistoryModelEx(val ssids: List<String>)
