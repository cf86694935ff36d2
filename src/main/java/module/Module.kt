package module

/** The module type of the Koin library, under the name this code imports. */
typealias Module = org.koin.core.module.Module

/** The Koin library's DSL marker for module declarations. */
typealias ModuleDslMarker = org.koin.core.module.KoinDslMarker
