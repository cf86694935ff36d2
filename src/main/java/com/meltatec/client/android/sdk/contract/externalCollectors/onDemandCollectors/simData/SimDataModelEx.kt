package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simData

/** One SIM's operator as an outside source reports it; the codes come as text. */
data class SimDataModelEx(
    val carrierName: String?,
    val isoCountryCode: String?,
    val mobileCountryCode: String,
    val mobileNetworkCode: String
)
