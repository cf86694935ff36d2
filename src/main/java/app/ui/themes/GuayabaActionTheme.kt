/*
 * Builds a ThemeValues on each call with guayaba in the first and third slots, white second, and
 * the button_action drawable last.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class GuayabaActionTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.guayaba,
            R.color.white,
            R.color.guayaba,
            R.drawable.button_action)
}
