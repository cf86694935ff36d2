package app.theme

import barcode.style.DefaultBarcodeStyle
import barcode.style.MuvoBarcodeStyle

class BarcodeViewThemeMapper : ThemeProvider {
    /**
     * Both styles are built once at construction; a null name matches neither key.
     */
    private var themes = HashMap<String?, ViewTheme>().apply {
        set("qr_muvo", MuvoBarcodeStyle().getStyle())
        set("default", DefaultBarcodeStyle().getStyle())
    }

    // Unknown or missing theme names fall back to the default theme
    override fun resolve(themeName: String?): ViewTheme {
        return themes[themeName] ?: DefaultBarcodeStyle().getStyle()
    }
}
