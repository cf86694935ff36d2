package com.pelvinex

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.BrandColors
import app.core.LanguageRegistry
import app.core.Navigator
import app.core.SensoryConfig
import app.core.SoundEffect
import app.core.VibrationEffect
import com.pelvinex.internal.CheckmarkElement
import com.pelvinex.internal.LogoElement

/**
 * The branding animation: the logo layer, then the checkmark layer, with the sound and the
 * haptic pattern started together with the logo.
 */
class SensoryBrandingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var backdropColor: Int = Color.WHITE
    private var foregroundColor: Int = BrandColors.BRAND_COLOR
    private var checkmarkMode: CheckmarkMode = CheckmarkMode.CHECKMARK
    private var checkmarkText: CheckmarkTextOption = CheckmarkTextOption.APPROVE
    private var languageCode: String = "en"
    private var soundEnabled: Boolean = true
    private var hapticEnabled: Boolean = true

    private val logo = LogoElement(context, null)
    private val checkmark = CheckmarkElement(context, null)
    private val sound = SoundEffect()
    private val vibration = VibrationEffect()

    init {
        addView(logo, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(checkmark, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setBackgroundColor(backdropColor)
    }

    fun setBackdropColor(color: Int) {
        backdropColor = color
        setBackgroundColor(color)
    }

    fun setCheckmarkMode(mode: CheckmarkMode) {
        checkmarkMode = mode
    }

    fun setLanguageCode(code: String) {
        languageCode = code
    }

    /** Plays the animation; completion gets null when it ended, or the error that stopped it. */
    fun animate(completion: (Error?) -> Unit) {
        val config = try {
            SensoryConfig(
                backdropColor, foregroundColor, soundEnabled, hapticEnabled, checkmarkMode, checkmarkText,
                languageCode, LanguageRegistry(context),
            )
        } catch (e: Exception) {
            completion(Error(e.message, e))
            return
        }
        listOf<Navigator>(logo, checkmark, sound, vibration).forEach { it.setListener(config) }
        sound.present(context, null)
        vibration.present(context, null)
        logo.present(context) {
            checkmark.present(context) { completion(null) }
        }
    }
}
