/*
 * Registers definitions in a Koin Module whose instances are built by reflection: factory and
 * single each describe T in a root-scope BeanDefinition whose creator calls newInstance(T::class,
 * params) when an instance is requested. factory wraps that in a FactoryInstanceFactory and single
 * in a SingleInstanceFactory. Each then indexes the wrapper under T and returns a KoinDefinition
 * pairing the module with it, which the bind, bindAll and onClose extensions then modify.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Koin's internal members these definitions use (served koin-core 3.3.3)

package app.koin.dsl

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.annotation.KoinReflectAPI
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.newInstance
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

@Deprecated(message = "API is deprecated in favor of factoryOf DSL")
@KoinReflectAPI
@OptIn(KoinInternalApi::class)
inline fun <reified T : Any> Module.factory(qualifier: Qualifier? = null): KoinDefinition<T> {
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val instance =
        FactoryInstanceFactory(BeanDefinition(scopeQualifier, T::class, qualifier, { params -> newInstance(T::class, params) },
            Kind.Factory, listOf()))
    // Without this indexing step, a request for T would not find the definition; the types added
    // later by bind or bindAll are extra keys on top of it.
    indexPrimaryType(instance)
    return KoinDefinition(this, instance)
}

@Deprecated(message = "API is deprecated in favor of singleOf DSL")
@KoinReflectAPI
@OptIn(KoinInternalApi::class)
inline fun <reified T : Any> Module.single(
    qualifier: Qualifier? = null,
    createOnStart: Boolean = false
): KoinDefinition<T> {
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, T::class, qualifier, { params -> newInstance(T::class, params)
    }, Kind.Singleton, listOf())
    val instance = SingleInstanceFactory(definition)
    indexPrimaryType(instance)
    // An eager request here, or _createdAtStart returning true, also passes the instance to prepareForCreationAtStart().
    if (createOnStart || _createdAtStart) {
        prepareForCreationAtStart(instance)
    }
    return KoinDefinition(this, instance)
}
