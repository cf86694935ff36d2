/*
 * Adds extension overloads of factory and scoped on DefinitionDsl that take only a qualifier and
 * no creation lambda. Each builds its own lambda that calls newInstance with the reified class and
 * the resolution parameters, then follows the same steps as the member functions: build the
 * BeanDefinition, wrap it, index it in the module, and return a KoinDefinition. Because the
 * overloads differ, a call with a trailing lambda reaches the member function, while a call
 * without one reaches these extensions.
 */
package app.koin.dsl

import annotations.ReflectionApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.newInstance
import qualifier.Qualifier

/**
 * DefinitionDsl Extended API
 */

/**
 * Create a factory definition, using given reflected type (resolved by default)
 * 'factory {}' is deprecated in favor of `factoryOf`
 */
@Deprecated(message = "API is deprecated in favor of factoryOf DSL")
@ReflectionApi
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
inline fun <reified R : Any> DefinitionDsl.factory(
    qualifier: Qualifier? = null
): KoinDefinition<R> {

    // The lambda captures R::class, so construction depends only on the type and the Parameters
    // passed at resolution time.
    val beanDefinition = BeanDefinition(
        scopeQualifier,
        R::class,
        qualifier,
        { params -> newInstance(R::class, params) },
        Kind.Factory,
        emptyList()
    )

    // Uses the DefinitionDsl's scopeQualifier and module, so it registers under the same scope as
    // the member functions.
    val factory = FactoryInstanceFactory<R>(beanDefinition)
    module.indexPrimaryType(factory)
    return KoinDefinition(module, factory)
}

/**
 * Create a scoped definition
 * 'scoped {}' is deprecated in favor of `scopedOf`
 */
@Deprecated(message = "API is deprecated in favor of scopedOf DSL")
@ReflectionApi
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
inline fun <reified R : Any> DefinitionDsl.scoped(
    qualifier: Qualifier? = null
): KoinDefinition<R> {

    // Identical to the factory extension apart from Kind.Scoped.
    val beanDefinition = BeanDefinition(
        scopeQualifier,
        R::class,
        qualifier,
        { params -> newInstance(R::class, params) },
        Kind.Scoped,
        emptyList()
    )

    // Pairs with Kind.Scoped above, so both must change together.
    val factory = ScopedInstanceFactory<R>(beanDefinition)
    module.indexPrimaryType(factory)
    return KoinDefinition(module, factory)
}
