/*
 * Builds a ThemeValues on each call with here, white and here colors, then the button_here
 * drawable last.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class HereTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.here, R.color.white, R.color.here, R.drawable.button_here)
}
