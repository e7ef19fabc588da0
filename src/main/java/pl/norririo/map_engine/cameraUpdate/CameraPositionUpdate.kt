package pl.norririo.map_engine.cameraUpdate

import pl.norririo.library.latLngAlt.LatLng

/**
 * A change of the camera; a null attribute keeps its current value.
 */
sealed class CameraPositionUpdate {

    /**
     * Moves to the position; without a zoom it zooms to the point's default. With
     * showPositionInTheMiddle the map's padding is ignored, so the point lands in the view's middle.
     */
    data class ToPointZoom(
        val position: LatLng,
        val zoom: Double? = null,
        val showPositionInTheMiddle: Boolean = false,
        val tilt: Double? = null,
        val bearing: Double? = null
    ) : CameraPositionUpdate()

    /**
     * Changes the attributes around the current camera target.
     */
    data class WithAttributes(
        val animate: Boolean = true,
        val zoom: Double? = null,
        val tilt: Double? = null,
        val bearing: Double? = null
    ) : CameraPositionUpdate()
}
