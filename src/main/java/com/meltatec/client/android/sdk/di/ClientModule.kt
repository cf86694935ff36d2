package com.meltatec.client.android.sdk.di

import com.meltatec.android.commonsdk.collection.DataQueueFactory
import com.meltatec.android.commonsdk.collection.DataQueueRepository
import com.meltatec.android.commonsdk.collection.DataQueueService
import com.meltatec.client.android.sdk.collection.CollectionControlBoard
import com.meltatec.client.android.sdk.wrappers.BuildInfo
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** What the client's session needs from the graph: the collectors' queues and the control board. */
internal val clientModule = module {
    singleOf(::DataQueueFactory)
    singleOf(::DataQueueRepository)
    singleOf(::DataQueueService)
    singleOf(::CollectionControlBoard)
    singleOf(::BuildInfo)
}
