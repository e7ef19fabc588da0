package pl.norririo.map_engine.engine

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.map_engine.marker.Marker
import pl.norririo.map_engine.polyline.Polyline
import pl.norririo.map_engine.polyline.PolylineOptions
import pl.norririo.map_engine.tile.MapTile

/**
 * A map, whatever draws it; Icon is the type of its marker images.
 */
interface MapEngine<Icon> {

    fun addPolyline(options: PolylineOptions): Polyline

    fun removePolyline(polyline: Polyline)

    /** Shows [icon] standing on [position]. */
    fun addMarker(position: LatLng, icon: Icon): Marker

    fun updateCamera(update: CameraPositionUpdate)

    fun showUserLocationMarker()

    /**
     * The listener hears each start of a camera move, told whether the user's gesture began it.
     */
    fun addOnCameraMoveStartedListener(listener: (byGesture: Boolean) -> Unit)

    /**
     * Shows the tile layer in place of the one shown before.
     */
    fun setMapTile(tile: MapTile)
}

/**
 * The listener hears each camera move that the user starts by hand.
 */
fun MapEngine<*>.addOnMoveGestureListener(listener: () -> Unit) =
    addOnCameraMoveStartedListener { byGesture -> if (byGesture) listener() }
