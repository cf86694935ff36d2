/*
 * Immutable message carrying one APDU as a string.
 */
package message

data class ClsApduMessage(val apdu: String)
