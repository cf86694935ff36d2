/*
 * Adds KoinApplication extensions that load environment properties or a properties file into
 * Koin's property registry. Each returns the same application, so the calls can be chained.
 */
package app.koin

import org.koin.core.KoinApplication
import org.koin.core.registry.loadEnvironmentProperties
import org.koin.core.registry.loadPropertiesFromFile

/**
 * Extensions to easily load properties with Koin configurations
 */

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal fun KoinApplication.loadDefaultProperties(): KoinApplication {
    koin.propertyRegistry.loadEnvironmentProperties()
    return this
}

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal fun KoinApplication.loadPropertiesFile(fileName: String = "/koin.properties"): KoinApplication {
    koin.propertyRegistry.loadPropertiesFromFile(fileName)
    return this
}
