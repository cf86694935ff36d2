package koin.context

import koin.KoinContext
import koin.KoinContextImpl

/**
 * Gives the process-wide Koin context that the top-level start, stop and module helpers use.
 */
object KoinContextProvider {
    fun get(): KoinContext = KoinContextImpl
}
