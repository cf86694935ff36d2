/*
 * Supplies an alternate scanner look as a BarcodeStyleProvider, pointing each style slot at the
 * muvo-named resources of the barcode reader module.
 */
package barcode.style

import barcode.theme.BarcodeStyle
import barcode.theme.BarcodeStyleProvider

class AlternateBarcodeStyle : BarcodeStyleProvider {

    /**
     * Builds a new BarcodeStyle on each call; background and overlay share one color resource, and
     * the tint is plain white.
     */
    override fun getStyle(): BarcodeStyle =
        BarcodeStyle(
            backgroundColor = com.seldafen.plugins.barcodereader.R.color.muvo_mascara,
            textColor = com.seldafen.plugins.barcodereader.R.color.muvo_text_color,
            overlayColor = com.seldafen.plugins.barcodereader.R.color.muvo_mascara,
            icon = com.seldafen.plugins.barcodereader.R.drawable.ic_close_muvo,
            image = com.seldafen.plugins.barcodereader.R.mipmap.ic_close_muvo,
            bg_round_btn = com.seldafen.plugins.barcodereader.R.drawable.bg_round_btn_muvo,
            colorTint = com.seldafen.plugins.barcodereader.R.color.white
        )
}
