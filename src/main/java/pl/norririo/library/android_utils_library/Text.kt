package pl.norririo.library.android_utils_library

import kotlinx.serialization.Serializable

/**
 * A text to show: so far only one given as a plain String.
 */
@Serializable
sealed class Text {

    @Serializable
    data class String(val value: kotlin.String) : Text()
}
