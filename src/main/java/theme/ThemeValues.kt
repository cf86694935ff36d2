package theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Resource ids of a view theme: background and text colours, an optional border colour and an
 * optional button background drawable.
 */
data class ThemeValues(
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int,
    @ColorRes val borderColor: Int?,
    @DrawableRes val buttonBackground: Int?
)
