package koin.module

/** The module type of the Koin library, under the name this code imports. */
typealias Module = org.koin.core.module.Module

/** The Koin library's DSL marker for application-level declarations. */
typealias KoinApplicationDslMarker = org.koin.core.module.KoinApplicationDslMarker
