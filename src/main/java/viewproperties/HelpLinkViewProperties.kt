/*
 * Help link view data, whose style is fixed from themeName when the object is created.
 */
package viewproperties

import viewstyle.StyleBuilder
import viewstyle.ViewStyle

data class HelpLinkViewProperties(
    override var text: String?,
    override var themeName: String?
) : ViewProperties(text, themeName) {

    var style: ViewStyle = StyleBuilder().build(themeName)
}
