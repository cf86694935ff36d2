/*
 * Mutable view theme values; overlayColor defaults to the bg_bar_color resource, png to null.
 */
package app.theme

import com.seldafen.plugins.barcodereader.R

data class ViewTheme(
    var barColor: Int,
    var textColor: Int,
    var overlayColor: Int? = R.color.bg_bar_color,
    var drawable: Int?,
    var png: Int? = null,
    var buttonBackground: Int,
    var iconButtonColor: Int
)
