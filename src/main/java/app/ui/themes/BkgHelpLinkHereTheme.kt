/*
 * Builds a ThemeValues on each call with bkg_help_link in the first and third slots, here second,
 * and the fourth slot null.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class BkgHelpLinkHereTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.bkg_help_link,
                R.color.here,
                R.color.bkg_help_link,
                null)
}
