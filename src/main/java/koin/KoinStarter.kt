/*
 * Top-level entry points that forward each call to the context returned by
 * KoinContextProvider.get(), so callers need not reference the context object directly. Being
 * inline, each call site expands to that single delegation.
 */
package koin

import koin.context.KoinContextProvider
import koin.module.KoinApplicationDslMarker
import koin.module.Module
import org.koin.core.KoinApplication

inline fun loadModules(modules: List<Module>) {
    KoinContextProvider.get().loadModules(modules)
}

inline fun loadModule(module: Module) {
    KoinContextProvider.get().loadModule(module)
}

@KoinApplicationDslMarker
inline fun startKoin(noinline appDeclaration: KoinAppDeclaration): KoinApplication {
    return KoinContextProvider.get().startKoin(appDeclaration)
}

@KoinApplicationDslMarker
inline fun startKoin(koinApplication: KoinApplication): KoinApplication {
    return KoinContextProvider.get().startKoin(koinApplication)
}

inline fun stopKoin() {
    KoinContextProvider.get().stopKoin()
}

inline fun unloadModules(modules: List<Module>) {
    KoinContextProvider.get().unloadModules(modules)
}

inline fun unloadModule(module: Module) {
    KoinContextProvider.get().unloadModule(module)
}
