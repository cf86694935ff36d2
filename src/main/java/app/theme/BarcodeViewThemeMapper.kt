package app.theme

import barcode.style.DefaultBarcodeStyle
import barcode.style.AlternateBarcodeStyle
import barcode.theme.BarcodeStyle

class BarcodeViewThemeMapper : ThemeProvider {
    /**
     * Both styles are built once at construction; a null name matches neither key.
     */
    private var themes = HashMap<String?, BarcodeStyle>().apply {
        set("qr_muvo", AlternateBarcodeStyle().getStyle())
        set("default", DefaultBarcodeStyle().getStyle())
    }

    // Unknown or missing theme names fall back to the default theme
    override fun resolve(themeName: String?): BarcodeStyle {
        return themes[themeName] ?: DefaultBarcodeStyle().getStyle()
    }
}
