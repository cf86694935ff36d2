package theme

/**
 * Gives the colours and button background of one view theme.
 */
interface ThemeProvider {
    fun theme(): ThemeValues
}
