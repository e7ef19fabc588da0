// Stand-in for Google Play services maps: com.google.android.gms.maps.model.MarkerOptions and
// Marker. A marker stays in its GoogleMap's list until removed.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(position: LatLng) = apply { this.position = position }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {
    val position: LatLng = requireNotNull(options.position) { "A marker needs a position" }
    val icon = options.icon

    fun remove() = map.remove(this)
}
