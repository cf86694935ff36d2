package viewstyle

import app.ui.themes.AguaMarinaMedianocheTheme
import app.ui.themes.BkgHelpLinkEmotTheme
import app.ui.themes.BkgHelpLinkHereTheme
import app.ui.themes.BkgHelpLinkMuvoTheme
import app.ui.themes.EmotAccentTheme
import app.ui.themes.EmotNullTheme
import app.ui.themes.GuayabaActionTheme
import app.ui.themes.GuayabaPositiveTheme
import app.ui.themes.HereTheme
import app.ui.themes.MedianocheActionTheme
import app.ui.themes.MuvoTheme
import app.ui.themes.MuvoWhiteTheme
import app.ui.themes.PurpleNegativeTheme
import app.ui.themes.WhiteHereTheme
import theme.ThemeProvider
import viewproperties.NullValueException

/**
 * Builds the style a view properties object names by its themeName, from the view themes of
 * app.ui.themes (each under its class name in snake case, without "Theme").
 */
class StyleBuilder {

    private val themes: Map<String, ThemeProvider> = mapOf(
        "agua_marina_medianoche" to AguaMarinaMedianocheTheme(),
        "bkg_help_link_emot" to BkgHelpLinkEmotTheme(),
        "bkg_help_link_here" to BkgHelpLinkHereTheme(),
        "bkg_help_link_muvo" to BkgHelpLinkMuvoTheme(),
        "emot_accent" to EmotAccentTheme(),
        "emot_null" to EmotNullTheme(),
        "guayaba_action" to GuayabaActionTheme(),
        "guayaba_positive" to GuayabaPositiveTheme(),
        "here" to HereTheme(),
        "medianoche_action" to MedianocheActionTheme(),
        "muvo" to MuvoTheme(),
        "muvo_white" to MuvoWhiteTheme(),
        "purple_negative" to PurpleNegativeTheme(),
        "white_here" to WhiteHereTheme()
    )

    /** A missing or unknown theme name gives no style: NullValueException. */
    fun build(themeName: String?): ViewStyle =
        themes[themeName]?.theme() ?: throw NullValueException()
}
