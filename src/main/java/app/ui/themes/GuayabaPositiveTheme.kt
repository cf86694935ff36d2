/*
 * Builds a ThemeValues on each call with transparent first, guayaba second and third, and the
 * button_positive drawable last.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class GuayabaPositiveTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.transparent,
            R.color.guayaba,
            R.color.guayaba,
            R.drawable.button_positive)
}
