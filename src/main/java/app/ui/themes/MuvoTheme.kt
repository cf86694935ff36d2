/*
 * Builds a ThemeValues on each call with muvo, white and muvo colors, then the button_muvo
 * drawable last.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class MuvoTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.muvo, R.color.white, R.color.muvo, R.drawable.button_muvo)
}
