/*
 * Builds a ThemeValues on each call with emot_accent in the first and third slots, emot second,
 * and the button_emot drawable last.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class EmotAccentTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.emot_accent,
            R.color.emot,
            R.color.emot_accent,
            R.drawable.button_emot)
}
