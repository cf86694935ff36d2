/*
 * Shows a tick mark with an optional localized caption, then hides itself and reports completion.
 * setListener must run first: it stores the config, tints the tick and text, picks the language
 * entry (falling back to "en"), and sets the caption, font and layout weights. present then posts
 * its work to the view's message queue and announces the caption for accessibility. In NONE mode
 * it finishes at once. In any other mode it shows the view for 667 ms before dismissing and
 * calling onFinish.
 */
package com.pelvinex.internal

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.core.widget.TextViewCompat
import app.core.Navigator
import app.core.SensoryConfig
import com.pelvinex.CheckmarkMode
import com.pelvinex.R

internal class CheckmarkElement(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Navigator {

    private val tickImage: ImageView
    private val spaceView: View
    private val textView: TextView
    private val topSpacer: Space
    private val bottomSpacer: Space

    /**
     * Assigned only in setListener; present and applyModeVisibility read it, so running them first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var config: SensoryConfig
    /**
     * Turns a language entry's fontFamily name into a bundled font; a name missing here leaves the
     * text view's current typeface in place.
     */
    private val fontResources = mapOf(
        "noto_sans_arabic" to R.font.noto_sans_arabic,
        "noto_sans_georgian" to R.font.noto_sans_georgian,
        "noto_sans_hebrew" to R.font.noto_sans_hebrew,
        "noto_sans_japanese" to R.font.noto_sans_japanese,
        "noto_sans_khmer" to R.font.noto_sans_khmer,
        "noto_sans_korean" to R.font.noto_sans_korean,
        "noto_sans_simplified_chinese" to R.font.noto_sans_simplified_chinese,
        "noto_sans_thai" to R.font.noto_sans_thai,
        "noto_sans_traditional_chinese" to R.font.noto_sans_traditional_chinese,
        "visa_font" to R.font.visa_font
    )

    init {
        val layoutRoot = LayoutInflater.from(context).inflate(R.layout.checkmark_layer, this, true)
        tickImage = layoutRoot.findViewById(R.id.checkmark_tick)!!
        spaceView = layoutRoot.findViewById(R.id.checkmark_space)!!
        textView = layoutRoot.findViewById(R.id.checkmark_text)!!
        topSpacer = layoutRoot.findViewById(R.id.checkmark_top_spacer)!!
        bottomSpacer = layoutRoot.findViewById(R.id.checkmark_bottom_spacer)!!

        // Lets the caption size itself anywhere from 1 to 2048 dp in 1 dp steps, so it fills
        // whatever space the weights set in setListener give it.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView,
            1, /* autoSizeMinTextSize */
            2048, /* autoSizeMaxTextSize */
            1, /* autoSizeStepGranularity */
            TypedValue.COMPLEX_UNIT_DIP
        )

        this.orientation = VERTICAL
        // Starts hidden; only showCheckmark makes the container visible.
        this.isVisible = false
    }

    /**
     * CHECKMARK mode shows the tick alone, and any other mode reaching here also shows the caption
     * and both spacers. The tick is set visible every time because dismiss hides it.
     */
    private fun applyModeVisibility() {
        val useFullLayout = config.checkmarkMode != CheckmarkMode.CHECKMARK
        val visibility = if (useFullLayout) VISIBLE else GONE

        spaceView.visibility = visibility
        textView.visibility = visibility
        topSpacer.visibility = visibility
        bottomSpacer.visibility = visibility
        tickImage.visibility = VISIBLE
    }

    override fun setListener(config: SensoryConfig) {
        this.config = config
        tickImage.imageTintList = ColorStateList.valueOf(config.foregroundColor)
        textView.setTextColor(config.foregroundColor)

        val code = config.languageCode
        // An unknown code falls back to the "en" entry; if that is missing too, the !! throws
        // NullPointerException.
        val instructions = config.languages.languages[code] ?: run {
            val fallback = config.languages.languages["en"]!!
            Log.e("VisaSensoryBranding", "The language code is not recognized by VisaSensoryBranding SDK, fallback to [en] instead.")
            fallback
        }

        // Reads the wording through the property held by the chosen option, e.g. COMPLETE reads
        // the data's complete field.
        textView.text = config.checkmarkText.mapValue.get(instructions.data)

        // Logs only when the name has no entry in fontResources, and then the typeface is left
        // unchanged.
        fontResources[instructions.fontFamily]?.let { textView.typeface = ResourcesCompat.getFont(context, it) } ?:
            Log.e("VisaSensoryBranding", "The font file ${instructions.fontFamily} is not found by the SDK, fallback to system font instead.")

        // In this vertical layout, both splits total 66, so the two views keep the same combined
        // share while the caption gets 60/66 of it for "ar" instead of 46/66.
        if (config.languageCode == "ar") {
            (spaceView.layoutParams as LinearLayout.LayoutParams).weight = 6f
            (textView.layoutParams as LinearLayout.LayoutParams).weight = 60f
        } else {
            (spaceView.layoutParams as LinearLayout.LayoutParams).weight = 20f
            (textView.layoutParams as LinearLayout.LayoutParams).weight = 46f
        }
    }

    /**
     * Leaves the two spacers as they are; applyModeVisibility resets them the next time the
     * checkmark is shown.
     */
    override fun dismiss() {
        isVisible = false
        tickImage.isVisible = false
        spaceView.isVisible = false
        textView.isVisible = false
    }

    override fun present(context: Context, onFinish: (() -> Unit)?) {
        // Defers the work until after messages already queued on this view, so setup done just
        // before present has taken effect.
        post {
            announceForAccessibility(textView.text)

            // The view never becomes visible here; dismiss and onFinish run in the same posted
            // task.
            if (config.checkmarkMode == CheckmarkMode.NONE) { // Finish ASAP
                dismiss()
                onFinish?.invoke()
            } else {
                showCheckmark(onFinish)
            }
        }
    }

    private fun showCheckmark(onFinish: (() -> Unit)?) {
        isVisible = true
        // Mode visibility is applied on a later message, but the 667 ms timer below starts now, so
        // it is measured from this call.
        post { applyModeVisibility() }
        // Each show schedules its own timer, so calling present again before it fires calls
        // onFinish a second time.
        postDelayed(667) {
            dismiss()
            onFinish?.invoke()
        }
    }
}
