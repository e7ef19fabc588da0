// Stand-in for Google Play services maps: com.google.android.gms.maps.GoogleMap. It keeps what is
// added to it (polylines, markers, tile overlays), its camera, map type and my-location flag, so a run can
// read them; its MapView draws them.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

class GoogleMap internal constructor(private val onChange: () -> Unit) {

    /**
     * Public lists here; the real GoogleMap exposes no list of what was added to it.
     */
    val polylines = mutableListOf<Polyline>()
    val markers = mutableListOf<Marker>()
    val tileOverlays = mutableListOf<TileOverlay>()

    var mapType = MAP_TYPE_NORMAL
        set(value) {
            field = value
            onChange()
        }

    var isMyLocationEnabled = false
        set(value) {
            // Set with no permission check here; the real GoogleMap throws a SecurityException
            // when this is enabled without a location permission.
            field = value
            onChange()
        }

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set

    private var cameraMoveStartedListener: OnCameraMoveStartedListener? = null

    fun addPolyline(options: PolylineOptions): Polyline =
        Polyline(this, options).also { polylines.add(it); onChange() }

    fun addMarker(options: MarkerOptions): Marker =
        Marker(this, options).also { markers.add(it); onChange() }

    fun addTileOverlay(options: TileOverlayOptions): TileOverlay =
        TileOverlay(this, options).also { tileOverlays.add(it); onChange() }

    internal fun remove(polyline: Polyline) {
        polylines.remove(polyline)
        onChange()
    }

    internal fun remove(marker: Marker) {
        markers.remove(marker)
        onChange()
    }

    internal fun remove(overlay: TileOverlay) {
        tileOverlays.remove(overlay)
        onChange()
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.position
        onChange()
    }

    /**
     * The stand-in has no animation: the camera lands at once.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) {
        cameraMoveStartedListener = listener
    }

    internal fun moveByGesture(position: CameraPosition) {
        cameraMoveStartedListener?.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE)
        cameraPosition = position
        onChange()
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_GESTURE = 1
        }
    }

    companion object {
        const val MAP_TYPE_NONE = 0
        const val MAP_TYPE_NORMAL = 1
    }
}
