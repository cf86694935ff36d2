/*
 * Holds one integer buffer size, declared var so callers can change it after construction.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.wifiHistory

data class WifiHistoryConfigurationEx(var collectorDataBufferSize: Int)
