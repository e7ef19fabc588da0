// Stand-in for Google Play services maps: com.google.android.gms.maps.model.PolylineOptions and
// Polyline. A polyline stays in its GoogleMap's list until removed.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var width = 10f
        private set
    var color = 0xFF000000.toInt()
        private set
    var zIndex = 0f
        private set

    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }
    fun width(width: Float) = apply { this.width = width }
    fun color(color: Int) = apply { this.color = color }
    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
}

class Polyline internal constructor(private val map: GoogleMap, options: PolylineOptions) {
    val points: List<LatLng> = options.points.toList()
    val width = options.width
    val color = options.color
    val zIndex = options.zIndex

    fun remove() = map.remove(this)
}
