// Stand-in for Google Play services maps: com.google.android.gms.maps.CameraUpdate and
// CameraUpdateFactory (the camera-position form only).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(internal val position: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(position: CameraPosition): CameraUpdate = CameraUpdate(position)
}
