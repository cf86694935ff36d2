package app.koin.dsl

import org.koin.core.definition.Callbacks
import org.koin.core.definition.KoinDefinition
import kotlin.reflect.KClass

/**
 * Reified, so the bound type comes from the call site and needs no KClass argument.
 */
@q9.e_2
inline fun <reified S : Any> KoinDefinition<out S>.bindObject(): KoinDefinition<out S> {
    return bind(S::class)
}

@q9.e_2
fun <S> KoinDefinition<out S>.bind(clazz: KClass<S & Any>): KoinDefinition<out S> {
    // add the type to the definition and index the factory under it in the module
    this.e().f().v(e().f().o().plus(clazz))
    val indexKey = org.koin.core.definition.b_2.c(clazz, e().f().m(), e().f().n())
    f().w(
        indexKey, e()
    )

    return this
}

/**
 * All classes are appended in one step before any of them is indexed.
 */
@q9.e_2
fun KoinDefinition<*>.bindAll(classes: Array<KClass<*>>): KoinDefinition<*> {
    e().f().v(e().f().o().plus(classes))
    // Each class gets its own index key, so the same factory is found under every type.
    for (s in classes) {
        val indexKey =
            org.koin.core.definition.b_2.c(s, e().f().m(), e().f().n())
        f().w(
            indexKey, e()
        )
    }
    return this
}

/**
 * Returns the same definition, so calls can be chained.
 */
@q9.e_2
fun <T : Any> KoinDefinition<T>.onClose(onClose: (T?) -> Unit): KoinDefinition<T> =
    apply { e().f().t(Callbacks(onClose)) }
