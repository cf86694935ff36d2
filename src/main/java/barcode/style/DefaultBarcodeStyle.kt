/*
 * Supplies the default scanner look as a BarcodeStyleProvider, filling a BarcodeStyle with the
 * barcode reader module's base resources.
 */
package barcode.style

import barcode.theme.BarcodeStyle
import barcode.theme.BarcodeStyleProvider

class DefaultBarcodeStyle : BarcodeStyleProvider {

    /**
     * Returns a fresh BarcodeStyle per call; background, overlay and tint each use a separate
     * color resource.
     */
    override fun getStyle(): BarcodeStyle =
        BarcodeStyle(
            backgroundColor = com.seldafen.plugins.barcodereader.R.color.bg_bar_color,
            textColor = com.seldafen.plugins.barcodereader.R.color.overlay_text_color,
            overlayColor = com.seldafen.plugins.barcodereader.R.color.mascara,
            icon = com.seldafen.plugins.barcodereader.R.drawable.ic_close,
            image = com.seldafen.plugins.barcodereader.R.mipmap.ic_close,
            bg_round_btn = com.seldafen.plugins.barcodereader.R.drawable.bg_round_btn,
            colorTint = com.seldafen.plugins.barcodereader.R.color.btn_color
        )
}
