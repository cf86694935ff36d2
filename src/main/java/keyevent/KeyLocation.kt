/*
 * Where a key sits, which KeyEventRecord sends as an ordinal.
 */
package keyevent

enum class KeyLocation {
    UNKNOWN,
    LEFT,
    RIGHT,
    NOT_RELEVANT
}
