package com.meltatec.client.android.sdk.di

import com.meltatec.android.commonsdk.collection.DataQueueFactory
import com.meltatec.android.commonsdk.collection.DataQueueRepository
import com.meltatec.android.commonsdk.collection.DataQueueService
import com.meltatec.client.android.sdk.collection.CollectionControlBoard
import com.meltatec.client.android.sdk.wrappers.BuildInfo
import counter.AtomicCounter
import counter.Counter
import app.eventbus.EventBusService
import org.koin.core.module.dsl.singleOf
import org.greenrobot.eventbus.EventBus
import org.koin.dsl.bind
import utils.SdkUtils
import org.koin.dsl.module

/** What the client's session needs from the graph: the collectors' queues and the control board. */
internal val clientModule = module {
    singleOf(::DataQueueFactory)
    singleOf(::DataQueueRepository)
    singleOf(::DataQueueService)
    singleOf(::CollectionControlBoard)
    singleOf(::BuildInfo)
    single { AtomicCounter } bind Counter::class
    single { SdkUtils() }
    single { EventBusService(EventBus.builder().build()) }
}
