/*
 * Carries optional configuration as one value, where each parameter has a default that is mostly
 * off or empty, with fixed agent and protocol types.
 */
package com.meltatec.client.android.sdk.core

import com.meltatec.client.android.sdk.backend.communication.http.ExternalHttpClientFactory
import com.meltatec.client.android.sdk.contract.BCAgentType
import com.meltatec.client.android.sdk.contract.BCCollectorID
import com.meltatec.client.android.sdk.contract.BCProtocolType

/**
 * JvmOverloads generates Java overloads that drop trailing parameters, so Java callers supply a
 * leading prefix in this order, and enableHybridSolution is the only var, so it can change after
 * construction.
 */
class ExtendedOptions @JvmOverloads constructor(
    var enableHybridSolution: Boolean = false,
    val enableCoordinatesMasking: Boolean = false,
    val externalHttpClientFactory: ExternalHttpClientFactory? = null,
    val enableAutoContext: Boolean = false,
    val enableGlobalTouchCollectionMode: Boolean = false,
    val restrictedViewGroupList: List<Int> = emptyList(),
    val enableElementValuesMasking: Boolean = false,
    val elementValuesMaskingList: List<String> = emptyList(),
    val elementValuesDisableMaskingList: List<String> = emptyList(),
    val externalModulesList: List<String> = emptyList(),
    val disabledCollectors: List<BCCollectorID> = emptyList(),
    val isAppUsingRengwuxianLibraryCustomComponents: Boolean = false,
    val enableWupMessagesHashing: Boolean = false,
    val agentType: BCAgentType = BCAgentType.PRIMARY,
    val serverApiVersion: BCProtocolType = BCProtocolType.V3
)
