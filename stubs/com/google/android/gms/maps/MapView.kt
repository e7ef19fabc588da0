// Stand-in for Google Play services maps: com.google.android.gms.maps.MapView and
// OnMapReadyCallback. It hands its GoogleMap to getMapAsync callers on the main thread, draws the
// map's tile overlays, polylines and markers in Web Mercator around the camera, turns a drag into a
// camera move by gesture, and keeps its camera in a saved state.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val map = GoogleMap { postInvalidate() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private var lastTouch: PointF? = null

    init {
        setWillNotDraw(false)
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    /** The camera that [onSaveInstanceState] kept goes back on the map. */
    fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.getDoubleArray(CAMERA)?.let { (latitude, longitude, zoom, tilt, bearing) ->
            map.moveCamera(CameraUpdate(CameraPosition(LatLng(latitude, longitude), zoom.toFloat(), tilt.toFloat(), bearing.toFloat())))
        }
    }

    fun onSaveInstanceState(outState: Bundle) = map.cameraPosition.run {
        outState.putDoubleArray(CAMERA, doubleArrayOf(target.latitude, target.longitude, zoom.toDouble(), tilt.toDouble(), bearing.toDouble()))
    }

    /**
     * These do nothing in this stub, whereas the real MapView needs each lifecycle call forwarded
     * to run its map.
     */
    fun onStart() = Unit
    fun onResume() = Unit
    fun onPause() = Unit
    fun onStop() = Unit
    fun onDestroy() = Unit
    fun onLowMemory() = Unit

    /** World size in pixels at the camera's zoom. */
    private val worldSize get() = TILE_SIZE * resources.displayMetrics.density * 2.0.pow(map.cameraPosition.zoom.toDouble())

    private fun project(point: LatLng): PointF {
        val sinLat = kotlin.math.sin(Math.toRadians(point.latitude.coerceIn(-85.0, 85.0)))
        return PointF(
            ((point.longitude + 180) / 360 * worldSize).toFloat(),
            ((0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)) * worldSize).toFloat()
        )
    }

    private fun unproject(x: Double, y: Double) = LatLng(
        Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y / worldSize))) - PI / 2),
        x / worldSize * 360 - 180
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No base map is drawn, only a flat fill; the real map draws base tiles for every map type
        // but MAP_TYPE_NONE.
        canvas.drawColor(if (map.mapType == GoogleMap.MAP_TYPE_NONE) 0xFFFFFFFF.toInt() else 0xFFE8E6DF.toInt())
        val centre = project(map.cameraPosition.target)
        val left = centre.x - width / 2f
        val top = centre.y - height / 2f
        canvas.save()
        // Only the bearing turns the drawing, and tilt is ignored, where the real map draws a
        // tilted camera in perspective.
        canvas.rotate(-map.cameraPosition.bearing, width / 2f, height / 2f)
        val layers = map.tileOverlays.map { it.zIndex to { drawTiles(canvas, it, left, top) } } +
            map.polylines.map { it.zIndex to { drawPolyline(canvas, it, left, top) } }
        layers.sortedBy { it.first }.forEach { it.second() }
        // A marker's icon stands on its point, as the real map's default anchor puts it.
        map.markers.forEach { marker ->
            val icon = marker.icon?.bitmap ?: return@forEach
            val point = project(marker.position)
            canvas.drawBitmap(icon, point.x - left - icon.width / 2f, point.y - top - icon.height, null)
        }
        canvas.restore()
    }

    private fun drawTiles(canvas: Canvas, overlay: com.google.android.gms.maps.model.TileOverlay, left: Float, top: Float) {
        val zoom = floor(map.cameraPosition.zoom).toInt().coerceIn(0, 21)
        val count = 1 shl zoom
        val size = (worldSize / count).toFloat()
        for (x in floor(left / size).toInt()..floor((left + width) / size).toInt()) {
            for (y in floor(top / size).toInt().coerceAtLeast(0)..floor((top + height) / size).toInt().coerceAtMost(count - 1)) {
                // Tiles are fetched while drawing, on the UI thread; the real map calls getTile on
                // background threads.
                val data = overlay.tile(Math.floorMod(x, count), y, zoom)?.data ?: continue
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: continue
                canvas.drawBitmap(bitmap, null, RectF(x * size - left, y * size - top, (x + 1) * size - left, (y + 1) * size - top), null)
            }
        }
    }

    private fun drawPolyline(canvas: Canvas, polyline: com.google.android.gms.maps.model.Polyline, left: Float, top: Float) {
        val path = Path()
        polyline.points.map(::project).forEachIndexed { index, point ->
            if (index == 0) path.moveTo(point.x - left, point.y - top) else path.lineTo(point.x - left, point.y - top)
        }
        paint.color = polyline.color
        paint.strokeWidth = polyline.width
        canvas.drawPath(path, paint)
    }

    /**
     * Only a one-finger drag moves the camera; the real MapView also zooms, rotates and tilts by
     * gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastTouch = PointF(event.x, event.y)
            MotionEvent.ACTION_MOVE -> lastTouch?.let { last ->
                val centre = project(map.cameraPosition.target)
                val target = unproject((centre.x - (event.x - last.x)).toDouble(), (centre.y - (event.y - last.y)).toDouble())
                map.moveByGesture(map.cameraPosition.copy(target = target))
                lastTouch = PointF(event.x, event.y)
            }
            else -> lastTouch = null
        }
        return true
    }

    private companion object {
        const val TILE_SIZE = 256
        const val CAMERA = "MapView.camera"
    }
}
