package parameter

/** The Koin library's definition parameters, under the name this code imports. */
typealias Parameters = org.koin.core.parameter.ParametersHolder
