package q9

/** The module type of the Koin library, under the name this code uses. */
typealias c_2 = org.koin.core.module.Module

/** The Koin library's DSL marker for application-level declarations. */
typealias a_2 = org.koin.core.module.KoinApplicationDslMarker

/** The Koin library's DSL marker for module declarations. */
typealias b_2 = org.koin.core.module.KoinDslMarker
