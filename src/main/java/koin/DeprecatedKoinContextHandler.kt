/*
 * No-op reset kept under a deprecated name that points to GlobalContext.
 */
package koin

object DeprecatedKoinContextHandler {
    @JvmStatic
    @Deprecated("KoinContextHandler is deprecated. Now use GlobalContext")
    fun reset(){}
}
