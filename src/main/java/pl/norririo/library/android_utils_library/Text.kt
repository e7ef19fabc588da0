package pl.norririo.library.android_utils_library

import android.content.Context
import androidx.annotation.StringRes
import kotlinx.serialization.Serializable

/**
 * A text to show: a plain String or a string resource.
 */
@Serializable
sealed class Text {

    @Serializable
    data class String(val value: kotlin.String) : Text()

    @Serializable
    data class Resource(@StringRes val id: Int) : Text()

    fun getText(context: Context): kotlin.String = when (this) {
        is String -> value
        is Resource -> context.getString(id)
    }
}
