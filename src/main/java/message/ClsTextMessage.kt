/*
 * Immutable message carrying a single piece of text.
 */
package message

data class ClsTextMessage(val text: String)
