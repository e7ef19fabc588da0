/*
 * Renders styled segments into map tiles on request: it projects each segment's points to the
 * tile's pixels, keeps the paths that come near the tile, and strokes each one once per style the
 * stylist gives, returning PNG bytes or NO_TILE.
 */
package pl.norririo.framework.core_treespot_framework.router.tile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

import java.io.ByteArrayOutputStream

import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.sin

import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.treespot.guideCommon.segment.StyledSegment

/**
 * Draws the segments into Web Mercator tiles with the stylist's lines, in list order; a tile that
 * no segment crosses is NO_TILE.
 */
class RouterTileProvider(
    private val segments: List<StyledSegment>,
    private val stylist: RouterStylist
) : TileProvider {

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        // World size in pixels at this zoom: 256 at zoom 0, 1024 at zoom 2. Subtracting the tile's
        // x and y times 256 makes the pixels local to the tile.
        val scale = (TILE_SIZE shl zoom).toDouble()
        val paths = segments.mapNotNull { segment ->
            val path = Path()
            segment.points.forEachIndexed { index, point ->
                val px = (mercatorX(point) * scale - x * TILE_SIZE).toFloat()
                val py = (mercatorY(point) * scale - y * TILE_SIZE).toFloat()
                if (index == 0) path.moveTo(px, py) else path.lineTo(px, py)
            }
            val bounds = RectF().also { path.computeBounds(it, true) }
            // A segment is kept when its bounds meet the tile grown by MARGIN on each side, so
            // lines that end just outside still paint their edge. Segments without points are
            // dropped.
            if (segment.points.isEmpty() ||
                !bounds.intersects(-MARGIN, -MARGIN, TILE_SIZE + MARGIN, TILE_SIZE + MARGIN)
            ) null else segment to path
        }
        if (paths.isEmpty()) return TileProvider.NO_TILE

        val bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        paths.forEach { (segment, path) ->
            stylist.stylesOf(segment).forEach { lineStyle ->
                paint.color = lineStyle.color.firstColor
                // Setting color also resets alpha to the color's own, so this scaling doesn't
                // build up between styles: 255 with alpha 0.5 gives 127.
                paint.alpha = (paint.alpha * lineStyle.alpha).toInt()
                paint.strokeWidth = lineStyle.width
                canvas.drawPath(path, paint)
            }
        }
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Tile(TILE_SIZE, TILE_SIZE, png.toByteArray())
    }

    /**
     * Longitude -180 maps to 0, 0 maps to 0.5 and 180 maps to 1.
     */
    private fun mercatorX(point: LatLng) = (point.longitude + 180) / 360

    private fun mercatorY(point: LatLng): Double {
        // Clamping to ±85 keeps 1 - sinLat above zero so the logarithm stays finite. Latitude 0
        // gives 0.5, and y grows towards the south.
        val sinLat = sin(Math.toRadians(point.latitude.coerceIn(-85.0, 85.0)))
        return 0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)
    }

    private companion object {
        const val TILE_SIZE = 256

        /** Room for the widest line that reaches in from a neighbouring tile. */
        const val MARGIN = 32f
    }
}
