package pl.norririo.framework.treespot_audioguide_framework

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import pl.norririo.library.photo_utils_library.Photo

/**
 * Marker images of the audio guide's map.
 */
object MarkerUtils {

    /** The drawable [resId] as a bitmap at its own size, or null when it can't be read. */
    fun createMarkerOption(context: Context, @DrawableRes resId: Int): Bitmap? = Photo.Resource(resId).get(context)
}
