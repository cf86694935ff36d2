package com.meltatec.client.android.sdk.core

import com.meltatec.client.android.sdk.backend.communication.http.ExternalHttpClientFactory
import com.meltatec.client.android.sdk.contract.BCAgentType
import com.meltatec.client.android.sdk.contract.BCCollectorID
import com.meltatec.client.android.sdk.contract.BCProtocolType

/**
 * Carries the extended settings as read-only values; the lists are taken as given, and an empty
 * one adds nothing.
 */
class ExtendedOptions(
    val enableHybridSolution: Boolean,
    val enableCoordinatesMasking: Boolean,
    val externalHttpClientFactory: ExternalHttpClientFactory?,
    val enableAutoContext: Boolean,
    val enableGlobalTouchCollectionMode: Boolean,
    val restrictedViewGroupList: List<Int>,
    val enableElementValuesMasking: Boolean,
    val elementValuesMaskingList: List<String>,
    val elementValuesDisableMaskingList: List<String>,
    val externalModulesList: List<String>,
    val disabledCollectors: List<BCCollectorID>,
    val isAppUsingRengwuxianLibraryCustomComponents: Boolean,
    val enableWupMessagesHashing: Boolean,
    val agentType: BCAgentType,
    val serverApiVersion: BCProtocolType
)
