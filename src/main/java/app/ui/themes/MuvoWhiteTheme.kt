/*
 * Builds a ThemeValues on each call with the muvo and white colors, leaving both later slots null.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class MuvoWhiteTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.muvo,
            R.color.white,
            null,
            null)
}
