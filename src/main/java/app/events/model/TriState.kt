/*
 * Three-valued flag. ElementEventData sends its ordinal, so FALSE is 0, TRUE is 1 and UNDEFINED is
 * 2.
 */
package app.events.model

enum class TriState {
    FALSE,
    TRUE,
    UNDEFINED
}
