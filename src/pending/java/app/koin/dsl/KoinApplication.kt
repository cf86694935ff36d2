package app.koin.dsl

import app.koin.dsl.KoinApplication

@q9.a_2
fun koinApplication(appDeclaration: (KoinApplication.() -> Unit)? = null): KoinApplication {
    val application = KoinApplication.c.a()
    // The declaration runs before application.c(), and a null declaration skips only that step.
    appDeclaration?.invoke(application)
    application.c()
    return application
}
