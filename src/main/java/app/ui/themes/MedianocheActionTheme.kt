/*
 * Builds a ThemeValues on each call with medianoche and white colors, a null third slot, and the
 * button_action drawable.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class MedianocheActionTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.medianoche, R.color.white, null, R.drawable.button_action)
}
