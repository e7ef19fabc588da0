/*
 * Looks up a drawable whose name is the icon code with a leading underscore, so "x1" becomes _x1.
 */
package pl.norririo.library.weatherEngineLibrary.translator

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

internal class IconTranslator(
    private val context: Context
) {

    fun getIcon(icon: String): Drawable? {
        val drawableResourceId = context.resources.getIdentifier(
            "_$icon", "drawable", context.packageName
        )
        // getIdentifier returns 0 when no such drawable exists, and that gives null.
        if (drawableResourceId == 0) return null
        return ContextCompat.getDrawable(context, drawableResourceId)
    }

}
