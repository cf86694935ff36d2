package barcode.theme

/**
 * The colours and icons of the capture screen, as the styles in barcode.style give them; the
 * presenter reads the close icon pair (drawable, mipmap), the primary (overlay) colour and the bar
 * (tint) colour from them. No style sets a line colour.
 */
data class BarcodeStyle(
    val backgroundColor: Int,
    val textColor: Int,
    val overlayColor: Int,
    val icon: Int,
    val image: Int,
    val bg_round_btn: Int,
    val colorTint: Int,
    val lineColor: Int? = null,
) {
    val primaryColor: Int get() = overlayColor
    val barColor: Int get() = colorTint
    val closeIconStart: Int? get() = icon
    val closeIconEnd: Int? get() = image
}
