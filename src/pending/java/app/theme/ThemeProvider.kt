package app.theme

interface ThemeProvider {
    /**
     * themeName may be null, but a non-null ViewTheme must always be returned.
     */
    fun resolve(themeName: String?): ViewTheme
}
