/*
 * An open base class holding nullable text and a theme name, which subclasses override.
 */
package viewproperties

open class ViewProperties(
    open var text: String?,
    open var themeName: String?
)
