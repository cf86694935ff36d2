package app.koin.dsl

import org.koin.core.KoinApplication

@q9.a_2
fun koinApplication(appDeclaration: (KoinApplication.() -> Unit)? = null): KoinApplication {
    val application = KoinApplication.init()
    // The declaration runs before application.createEagerInstances(), and a null declaration skips only that step.
    appDeclaration?.invoke(application)
    application.createEagerInstances()
    return application
}
