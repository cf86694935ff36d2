/*
 * Kinds of key event, which KeyEventRecord sends as ordinal positions.
 */
package keyevent

enum class KeyEventType {
    KEY_UP,
    KEY_DOWN,
    KEY_PRESS,
    KEY_COMBO
}
