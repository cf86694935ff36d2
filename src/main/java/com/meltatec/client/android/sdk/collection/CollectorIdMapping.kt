package com.meltatec.client.android.sdk.collection

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.contract.BCCollectorID

/** The internal collector ids the app's collector names stand for. */
fun List<BCCollectorID>.mapExternalToInternalCollectorsIds(): List<CollectorId> =
    map { CollectorId.valueOf(it.name) }
