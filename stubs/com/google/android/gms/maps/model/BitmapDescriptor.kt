// Stand-in for Google Play services maps: com.google.android.gms.maps.model.BitmapDescriptor and
// BitmapDescriptorFactory (bitmaps only).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image)
}
