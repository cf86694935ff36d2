/*
 * Exception subclass that only carries a nullable message, with no cause.
 */
package plugin.error

class PluginException(message: String?) : Exception(message)
