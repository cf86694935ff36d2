/*
 * Defines the member DSL that registers factory and scoped definitions for one scope qualifier
 * inside a module. Each call builds a BeanDefinition from the reified type, optional qualifier and
 * creation lambda, wraps it in the matching instance factory, and indexes that factory in the
 * module before returning it.
 */
package app.koin.dsl

import module.Module
import module.ModuleDslMarker
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.scope.Scope
import parameter.Parameters
import qualifier.Qualifier

/**
 * Definition Dsl
 */
@ModuleDslMarker
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DefinitionDsl(val scopeQualifier: Qualifier, val module: Module) {

    /**
     * Registers a definition whose Kind is Factory, using the caller's lambda to build each
     * instance.
     */
    inline fun <reified T : Any> factory(
        qualifier: Qualifier? = null,
        noinline definition: Scope.(Parameters) -> T
    ): KoinDefinition<T> {
        // The empty list is the secondary types, so only T itself is indexed until the returned
        // KoinDefinition adds bindings.
        val beanDefinition = BeanDefinition(
            scopeQualifier,
            T::class,
            qualifier,
            definition,
            Kind.Factory,
            emptyList()
        )
        val factory = FactoryInstanceFactory<T>(beanDefinition)
        // Indexing must happen here: an unindexed factory is not reachable from the module.
        module.indexPrimaryType(factory)
        return KoinDefinition(module, factory)
    }

    /**
     * Same flow as factory, except it uses Kind.Scoped and a ScopedInstanceFactory.
     */
    inline fun <reified T : Any> scoped(
        qualifier: Qualifier? = null,
        noinline definition: Scope.(Parameters) -> T
    ): KoinDefinition<T> {
        val beanDefinition = BeanDefinition(
            scopeQualifier,
            T::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        val factory = ScopedInstanceFactory<T>(beanDefinition)
        module.indexPrimaryType(factory)
        return KoinDefinition(module, factory)
    }
}
