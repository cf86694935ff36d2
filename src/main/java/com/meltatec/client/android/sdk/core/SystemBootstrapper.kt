/*
 * Each internal id whose name appears among the external names is logged at debug level and
 * skipped, and the rest keep their mapped order.
 */
package com.meltatec.client.android.sdk.core

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.collection.mapExternalToInternalCollectorsIds
import com.meltatec.client.android.sdk.contract.BCCollectorID

// Maps the disabled collectors to internal ids, leaving out those that belong to external modules.
private fun List<BCCollectorID>.filterNotOverlapping(
    externalCollectorsNames: List<String>
): List<CollectorId> {
    val internalCollectors = this.mapExternalToInternalCollectorsIds()
    val result = mutableListOf<CollectorId>()

    for (ic in internalCollectors) {
        // Matching is exact string equality, so a name that differs only in case is still
        // disabled.
        val hasOverlappingCollector = externalCollectorsNames.contains(ic.name)

        if (hasOverlappingCollector) {
            CollectionLogger.get().debug("Ignoring an attempt to disable an external collector: ${ic.name}")
        }

        if (!hasOverlappingCollector) {
            result.add(ic)
        }
    }

    // Empty input, or a list in which every entry is external, yields an empty list.
    return result
}
