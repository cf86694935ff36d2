package viewstyle

/**
 * The style of one view (bar, button, help link): the colours and button background that
 * theme.ThemeValues already holds.
 */
typealias ViewStyle = theme.ThemeValues
