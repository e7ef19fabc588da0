// Stand-in for Google Play services maps: com.google.android.gms.maps.model.CameraPosition.
package com.google.android.gms.maps.model

data class CameraPosition(
    @JvmField val target: LatLng,
    @JvmField val zoom: Float,
    @JvmField val tilt: Float,
    @JvmField val bearing: Float
)
