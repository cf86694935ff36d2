/*
 * Carries one SIM type and one SimDataModelEx per SIM, which MultiSimDataCollectorEx turns into
 * internal SDK models.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simExtData

import com.meltatec.client.android.sdk.collection.collectors.simData.SimType
import com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simData.SimDataModelEx

/**
 * If no list is passed, each instance gets its own new, empty mutable list.
 */
data class MultiSimDataModelEx(val simType: SimType, val simDataList: MutableList<SimDataModelEx> = mutableListOf())
