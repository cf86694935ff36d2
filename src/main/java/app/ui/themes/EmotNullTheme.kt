/*
 * Builds a ThemeValues on each call with the emot_accent and emot colors and both later slots
 * null.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class EmotNullTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.emot_accent, R.color.emot, null, null)
}
