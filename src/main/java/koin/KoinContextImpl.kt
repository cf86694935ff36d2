/*
 * Holds the one running Koin instance for the process and guards starts, stops and module changes
 * with a lock on this object. Either startKoin overload registers an application and then creates
 * its eager instances. Module operations go through get, so they fail until a start has happened.
 */
package koin

import koin.exception.KoinAppAlreadyStartedException
import koin.module.Module
import org.koin.core.Koin
import org.koin.core.KoinApplication

object KoinContextImpl : KoinContext {

    private var koin: Koin? = null
    private var koinApplication: KoinApplication? = null

    /**
     * Fails when a Koin is already held, so a second start needs stopKoin first.
     */
    private fun registerApplication(koinApplication: KoinApplication) {
        if (koin != null)
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        this.koinApplication = koinApplication
        this.koin = koinApplication.koin
    }

    /**
     * Clears only koin; koinApplication stays, so getStartedApplication still returns the stopped
     * application.
     */
    override fun stopKoin() = synchronized(this) {
        koin?.close()
        koin = null
    }

    override fun loadModules(modules: List<Module>) = synchronized(this) {
        get().loadModules(modules)
    }

    override fun loadModule(module: Module) = synchronized(this) {
        get().loadModules(listOf(module))
    }

    override fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication = synchronized(this) {
        val koinApplication = KoinApplication.init()
        // Registering before running the declaration rejects a duplicate start before any
        // configuration runs.
        registerApplication(koinApplication)
        appDeclaration.invoke(koinApplication)
        // Eager instances are created after the declaration has added its modules.
        koinApplication.createEagerInstances()

        koinApplication
    }

    override fun unloadModules(modules: List<Module>) = synchronized(this) {
        get().unloadModules(modules)
    }

    override fun unloadModule(module: Module) = synchronized(this) {
        get().unloadModules(listOf(module))
    }

    override fun startKoin(koinApplication: KoinApplication): KoinApplication = synchronized(this) {
        registerApplication(koinApplication)
        koinApplication.createEagerInstances()

        koinApplication
    }

    override fun getKoinOrNull(): Koin? {
        return koin
    }

    /**
     * Throws IllegalStateException with this message when nothing is started or after stopKoin.
     */
    override fun get(): Koin = checkNotNull(koin) { "KoinApplication has not been started" }

    fun getStartedApplication(): KoinApplication? = koinApplication
}
