/*
 * Extends a definition after it is declared. bind and bindAll append types to the bean
 * definition's secondary types and save the same factory in the module under a key for each new
 * type, so requests for those types reach the same definition. bindObject is bind with a reified
 * type, and onClose stores a close callback; each returns its receiver so calls can chain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Koin's internal members these definitions use (served koin-core 3.3.3)

package app.koin.dsl

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.Callbacks
import org.koin.core.definition.indexKey
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.OptionDslMarker
import kotlin.reflect.KClass

@OptionDslMarker
inline fun <reified S : Any> KoinDefinition<out S>.bindObject(): KoinDefinition<out S> {
    return bind(S::class)
}

@OptionDslMarker
@OptIn(KoinInternalApi::class)
fun <S> KoinDefinition<out S>.bind(clazz: KClass<S & Any>): KoinDefinition<out S> {
    // add the type to the definition and index the factory under it in the module
    this.factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes.plus(clazz)
    val indexKey = indexKey(clazz, factory.beanDefinition.qualifier, factory.beanDefinition.scopeQualifier)
    module.saveMapping(
        indexKey, factory
    )

    return this
}

@OptionDslMarker
@OptIn(KoinInternalApi::class)
fun KoinDefinition<*>.bindAll(classes: Array<KClass<*>>): KoinDefinition<*> {
    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes.plus(classes)
    for (s in classes) {
        val indexKey =
            indexKey(s, factory.beanDefinition.qualifier, factory.beanDefinition.scopeQualifier)
        module.saveMapping(
            indexKey, factory
        )
    }
    return this
}

/**
 * Callbacks is replaced rather than added to, so calling onClose twice keeps only the second
 * callback.
 */
@OptionDslMarker
@OptIn(KoinInternalApi::class)
fun <T : Any> KoinDefinition<T>.onClose(onClose: (T?) -> Unit): KoinDefinition<T> =
    apply { factory.beanDefinition.callbacks = Callbacks(onClose) }
