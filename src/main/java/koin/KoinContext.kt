/*
 * Operations on a single Koin container: start, stop, module loading and lookup.
 */
package koin

import koin.module.Module
import org.koin.core.Koin
import org.koin.core.KoinApplication

interface KoinContext {
    fun stopKoin()

    fun getKoinOrNull(): Koin?

    fun loadModules(modules: List<Module>)

    fun loadModule(module: Module)

    fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication

    fun unloadModules(modules: List<Module>)

    fun unloadModule(module: Module)

    /**
     * Returns the running Koin; getKoinOrNull is the variant without that requirement.
     */
    fun get(): Koin

    fun startKoin(koinApplication: KoinApplication): KoinApplication
}
