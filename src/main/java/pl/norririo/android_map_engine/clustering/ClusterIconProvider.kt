/*
 * Renders one cluster icon as a new bitmap on every call. The bitmap is a filled circle in the
 * style's background colour, with the cluster's item count in the text colour. Its side is sizeDp
 * times the screen density, and never under one pixel.
 */
package pl.norririo.android_map_engine.clustering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import pl.norririo.map_engine.clustering.Cluster

/**
 * Draws cluster icons in one style.
 */
class ClusterIconProvider(private val context: Context, private val iconStyle: ClusterIconStyle) {

    fun getIcon(cluster: Cluster<*>): Bitmap {
        val size = (iconStyle.sizeDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = iconStyle.backgroundColor }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = iconStyle.textColor
        paint.textSize = size / 2.5f
        paint.textAlign = Paint.Align.CENTER
        // Moving the baseline down by half of ascent plus descent centres the digits' height on
        // the circle's centre, rather than their baseline.
        canvas.drawText(cluster.size.toString(), size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2, paint)
        return bitmap
    }
}
