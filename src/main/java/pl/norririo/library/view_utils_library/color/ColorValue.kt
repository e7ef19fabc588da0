package pl.norririo.library.view_utils_library.color

import androidx.annotation.ColorInt

/**
 * A colour to draw with; [forDarkMode] tells whether it was chosen for a dark map.
 */
data class ColorValue(@ColorInt val firstColor: Int, val forDarkMode: Boolean) {

    companion object {
        fun fromColor(@ColorInt color: Int, forDarkMode: Boolean) = ColorValue(color, forDarkMode)
    }
}
