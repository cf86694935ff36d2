/*
 * Adds two button flags, and style is built from themeName at construction and is not rebuilt if
 * themeName changes later.
 */
package viewproperties

import viewstyle.StyleBuilder
import viewstyle.ViewStyle

data class BarViewProperties(
    override var text: String?,
    override var themeName: String?,
    var leftButton: Boolean,
    var rightButton: Boolean
) : ViewProperties(text, themeName) {

    var style: ViewStyle = StyleBuilder().build(themeName)
}
