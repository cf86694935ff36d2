/*
 * koinModule and moduleWithOverride each construct a c_2 from the createdAtStart flag, apply the
 * declaration block to it and return that same object.
 */
package app.koin.dsl

import q9.c_2

@q9.b_2
fun koinModule(
    createdAtStart: Boolean = false,
    moduleDeclaration: c_2.() -> Unit
): c_2 {
    return c_2(createdAtStart).apply(moduleDeclaration)
}

@Deprecated(message = "'override' parameter is not used anymore. See 'allowOverride' in KoinApplication")
@q9.b_2
fun moduleWithOverride(
    createdAtStart: Boolean = false,
    override: Boolean = false,
    moduleDeclaration: c_2.() -> Unit
): c_2 {
    return c_2(createdAtStart).apply(moduleDeclaration)
}
