/*
 * Keeps the set of collector IDs awaiting completion; marking an ID pending twice stores it once,
 * and markCompleted and unregister both just remove it.
 */
package com.meltatec.client.android.sdk.collection

import com.meltatec.android.commonsdk.collection.CollectorId

class CollectionControlBoard {
    private val pendingCollection = HashSet<CollectorId>()

    /**
     * Returns a copied list, so callers get a snapshot that later changes to the set do not alter.
     */
    val pending : Collection<CollectorId>
        get()  = pendingCollection.toList()

    fun markCompleted(collectorID : CollectorId){
        pendingCollection.remove(collectorID)
    }

    fun markPending(collectorID : CollectorId){
        pendingCollection.add(collectorID)
    }

    fun unregister(collectorID: CollectorId) {
        pendingCollection.remove(collectorID);
    }
}
