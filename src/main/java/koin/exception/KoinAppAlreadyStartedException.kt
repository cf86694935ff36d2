package koin.exception

/** The Koin library's error for a second start, under the name this code imports. */
typealias KoinAppAlreadyStartedException = org.koin.core.error.KoinAppAlreadyStartedException
