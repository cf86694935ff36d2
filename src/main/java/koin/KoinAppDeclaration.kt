package koin

import org.koin.core.KoinApplication

/** The block that configures a KoinApplication when Koin starts. */
typealias KoinAppDeclaration = KoinApplication.() -> Unit
