/*
 * Lists the kinds of element events. ElementEventData sends the ordinal, so the order of the
 * constants matters.
 */
package app.events.model

enum class ElementEventType {
    INPUT,
    INITIAL,
    FOCUS,
    BLUR,
    CHANGE,
    CLICK,
    SUBMIT
}
