/*
 * Builds a new ThemeValues on each call from the agua_marina and medianoche color resources, with
 * the last two slots null.
 */
package app.ui.themes

import com.seldafen.plugins.commons.R
import theme.ThemeProvider
import theme.ThemeValues

class AguaMarinaMedianocheTheme : ThemeProvider {
    override fun theme(): ThemeValues =
        ThemeValues(R.color.agua_marina,
            R.color.medianoche,
            null,
            null)
}
