package com.meltatec.client.android.sdk.di

import com.meltatec.client.android.sdk.collection.CollectionControlBoard
import com.meltatec.client.android.sdk.core.lifecycle.StateService
import com.meltatec.client.android.sdk.wrappers.BuildInfo
import app.eventbus.EventBusService
import org.koin.core.module.dsl.singleOf
import org.greenrobot.eventbus.EventBus
import org.koin.dsl.module

/** What the client's session needs from the graph: the SDK's own graph, the control board and the event bus. */
internal val clientModule = module {
    includes(sdkModule)
    singleOf(::CollectionControlBoard)
    singleOf(::BuildInfo)
    singleOf(::StateService)
    single { EventBusService(EventBus.builder().build()) }
}
