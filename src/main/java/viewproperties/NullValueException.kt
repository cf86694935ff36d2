/*
 * A NullPointerException subtype that carries no message or cause.
 */
package viewproperties

class NullValueException : NullPointerException()
