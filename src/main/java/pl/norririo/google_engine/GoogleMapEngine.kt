/*
 * Maps the engine's polylines, markers, camera moves and tile layers onto one GoogleMap,
 * converting coordinates and options to the Maps SDK types. Each added shape comes back wrapped in
 * an engine object whose remove() reaches its SDK shape. One SDK listener, set at construction,
 * passes each camera-move start on to the listeners added later.
 */
package pl.norririo.google_engine

import android.graphics.Bitmap

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider

import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.map_engine.engine.MapEngine
import pl.norririo.map_engine.marker.Marker
import pl.norririo.map_engine.polyline.Polyline
import pl.norririo.map_engine.polyline.PolylineOptions
import pl.norririo.map_engine.tile.MapTile

/**
 * The map engine over a Google map; density turns the engine's dp widths into the map's pixels.
 */
class GoogleMapEngine(val googleMap: GoogleMap, private val density: Float) : MapEngine<Bitmap> {

    /**
     * Called in the order they were added; none can be removed.
     */
    private val cameraMoveStartedListeners = mutableListOf<(Boolean) -> Unit>()
    private var tileOverlay: TileOverlay? = null

    init {
        // GoogleMap holds one camera-move-started listener, so another
        // setOnCameraMoveStartedListener on the same map would cut these off. Only REASON_GESTURE
        // reports true.
        googleMap.setOnCameraMoveStartedListener { reason ->
            val byGesture = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
            cameraMoveStartedListeners.forEach { it(byGesture) }
        }
    }

    /**
     * Width is scaled from dp to pixels: 4 at density 2.5 draws 10 px wide.
     */
    override fun addPolyline(options: PolylineOptions): Polyline {
        val polyline = googleMap.addPolyline(
            com.google.android.gms.maps.model.PolylineOptions()
                .addAll(options.points.map { LatLng(it.latitude, it.longitude) })
                .width(options.width * density)
                .color(options.color)
        )
        return object : Polyline {
            override val id = options.id
            override fun remove() = polyline.remove()
        }
    }

    override fun removePolyline(polyline: Polyline) = polyline.remove()

    override fun addMarker(position: pl.norririo.library.latLngAlt.LatLng, icon: Bitmap): Marker {
        val marker = googleMap.addMarker(
            MarkerOptions().position(LatLng(position.latitude, position.longitude)).icon(BitmapDescriptorFactory.fromBitmap(icon))
        )
        return object : Marker {
            override fun remove() = marker.remove()
        }
    }

    /**
     * A null attribute keeps the camera's current value, except zoom for ToPointZoom, which falls
     * back to POINT_ZOOM: with the map at zoom 12, ToPointZoom without a zoom lands at 16 while
     * WithAttributes stays at 12.
     */
    override fun updateCamera(update: CameraPositionUpdate) {
        val current = googleMap.cameraPosition
        // ToPointZoom always animates; WithAttributes keeps the current target and animates or
        // jumps as its flag says.
        when (update) {
            is CameraPositionUpdate.ToPointZoom -> googleMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        LatLng(update.position.latitude, update.position.longitude),
                        update.zoom?.toFloat() ?: POINT_ZOOM,
                        update.tilt?.toFloat() ?: current.tilt,
                        update.bearing?.toFloat() ?: current.bearing
                    )
                )
            )

            is CameraPositionUpdate.WithAttributes -> CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    current.target,
                    update.zoom?.toFloat() ?: current.zoom,
                    update.tilt?.toFloat() ?: current.tilt,
                    update.bearing?.toFloat() ?: current.bearing
                )
            ).let { if (update.animate) googleMap.animateCamera(it) else googleMap.moveCamera(it) }
        }
    }

    /**
     * The Maps SDK throws a SecurityException here unless a location permission is granted.
     */
    override fun showUserLocationMarker() {
        googleMap.isMyLocationEnabled = true
    }

    override fun addOnCameraMoveStartedListener(listener: (byGesture: Boolean) -> Unit) {
        cameraMoveStartedListeners.add(listener)
    }

    override fun setMapTile(tile: MapTile) {
        val provider = when (tile) {
            is MapTile.Custom -> tile.createProvider(this) as TileProvider
        }
        // Removing the old overlay first leaves at most one tile layer from this engine on the
        // map.
        tileOverlay?.remove()
        tileOverlay = googleMap.addTileOverlay(TileOverlayOptions().tileProvider(provider))
    }

    private companion object {
        /** Street level, for a point shown without a zoom of its own. */
        const val POINT_ZOOM = 16f
    }
}
