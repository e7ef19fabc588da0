package pl.norririo.library.photo_utils_library

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * A photo to show, by its URL.
 */
data class Photo(val url: String) {

    /**
     * A picture from the app's drawables.
     */
    data class Resource(@DrawableRes val resId: Int) {
        /** The drawable drawn into a bitmap of its own size. */
        fun get(context: Context): Bitmap? = ContextCompat.getDrawable(context, resId)?.toBitmap()
    }
}
