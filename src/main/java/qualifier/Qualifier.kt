package qualifier

/** The Koin library's definition qualifier, under the name this code imports. */
typealias Qualifier = org.koin.core.qualifier.Qualifier
