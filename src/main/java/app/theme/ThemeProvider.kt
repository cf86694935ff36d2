package app.theme

interface ThemeProvider {
    /**
     * themeName may be null, but a non-null BarcodeStyle must always be returned.
     */
    fun resolve(themeName: String?): barcode.theme.BarcodeStyle
}
