/*
 * Builds a ThemeValues on each call with transparent first, purple2 second and third, and the
 * button_negative drawable last.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class PurpleNegativeTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.transparent,
            R.color.purple2,
            R.color.purple2,
            R.drawable.button_negative)
}
