package app.koin.dsl

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.registry.ScopeRegistry
import q9.c_2

@Deprecated(message = "API is deprecated in favor of factoryOf DSL")
@m9.c_2
inline fun <reified T : Any> c_2.factory(qualifier: s9.a_2? = null): KoinDefinition<T> {
    val scopeQualifier = ScopeRegistry.e.a()
    // A new instance comes from each request, and no extra bound types are given.
    val instance =
        FactoryInstanceFactory(BeanDefinition(scopeQualifier, T::class, qualifier, { params -> org.koin.core.instance.b_2.c(this, T::class, params) },
            Kind.Factory, listOf()))
    q(instance)
    return KoinDefinition(this, instance)
}

@Deprecated(message = "API is deprecated in favor of singleOf DSL")
@m9.c_2
inline fun <reified T : Any> c_2.single(
    qualifier: s9.a_2? = null,
    createOnStart: Boolean = false
): KoinDefinition<T> {
    val scopeQualifier = ScopeRegistry.e.a()
    val definition = BeanDefinition(scopeQualifier, T::class, qualifier, { params -> org.koin.core.instance.b_2.c(this, T::class, params)
    }, Kind.Singleton, listOf())
    val instance = SingleInstanceFactory(definition)
    q(instance)
    // An eager request here, or m() returning true, also passes the instance to v().
    if (createOnStart || m()) {
        v(instance)
    }
    return KoinDefinition(this, instance)
}
