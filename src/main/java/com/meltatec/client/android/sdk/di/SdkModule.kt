/*
 * Registers the SDK's services with Koin as singletons and combines every module into sdkModule.
 * singleOf builds each class from its constructor and resolves the parameters from other
 * definitions, so those types must be declared in some loaded module. Some modules include
 * configurationRepositoryModule or utilsModule, so their definitions come along wherever those
 * modules are loaded.
 */
package com.meltatec.client.android.sdk.di

import app.json.JsonHelper
import utils.SdkUtils
import com.meltatec.android.commonsdk.collection.DataQueueFactory
import com.meltatec.android.commonsdk.collection.DataQueueRepository
import com.meltatec.android.commonsdk.collection.DataQueueService
import com.meltatec.android.commonsdk.configuration.ConfigurationRepository
import com.meltatec.android.commonsdk.core.masking.CoordinatesMaskingService
import com.meltatec.android.commonsdk.core.masking.TextMaskingService
import com.meltatec.client.android.sdk.core.hash.HashService
import counter.AtomicCounter
import counter.Counter
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import focus.FocusManager
import focus.FocusManagerImpl

val dataQueueModule = module {
    singleOf(::DataQueueFactory)
    singleOf(::DataQueueRepository)
    singleOf(::DataQueueService)
}

val contextIdCacheImplModule = module {
    // AtomicCounter is referenced here, not constructed, and bind also makes it resolvable as
    // Counter.
    single { AtomicCounter } bind Counter::class
}

val focusManagerImplModule = module {
    // FocusManagerImpl is registered the same way and can be requested as FocusManager.
    single { FocusManagerImpl } bind FocusManager::class
}

val configurationRepositoryModule = module {
    singleOf(::JsonHelper)
    singleOf(::ConfigurationRepository)
}

val coordinatesMaskingServiceModule = module {
    includes(configurationRepositoryModule)
    singleOf(::CoordinatesMaskingService)
}

val utilsModule = module {
    singleOf(::SdkUtils)
}

val textMaskingService = module {
    includes(configurationRepositoryModule)
    includes(utilsModule)
    singleOf(::TextMaskingService)
}

val hashServiceModule = module {
    singleOf(::HashService)
}

val sdkModule = module {
    // configurationRepositoryModule and utilsModule are listed here and are also reached through
    // the masking modules' includes.
    includes(
        dataQueueModule,
        contextIdCacheImplModule,
        focusManagerImplModule,
        configurationRepositoryModule,
        coordinatesMaskingServiceModule,
        textMaskingService,
        utilsModule,
        hashServiceModule
    )
}
