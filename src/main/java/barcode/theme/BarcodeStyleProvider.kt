package barcode.theme

/**
 * Gives one capture screen style.
 */
interface BarcodeStyleProvider {
    fun getStyle(): BarcodeStyle
}
